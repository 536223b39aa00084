/*
 * Checks the app manager and app info screens, which are reached from the Tools tab, against
 * packages registered in Robolectric's package manager with fixed sizes. Usage-stats access is set
 * to ignored in setUp, so the sizes shown come from the PackageStats registered by install. setUp
 * also registers this app's own package with 2 MB code, 1 MB data and 512 KB cache. The list
 * test's count of two and the info screen's size line both rely on that setup. The list test binds
 * CleanService by hand, so the screen's bind request reaches a real binder. It then plays out an
 * uninstall by deleting the package and returning RESULT_OK.
 */
package com.weltario.cooler.tools;

import static com.weltario.cooler.tools.ToolsTestSupport.app;
import static com.weltario.cooler.TestSupport.click;
import static com.weltario.cooler.tools.ToolsTestSupport.follow;
import static com.weltario.cooler.TestSupport.waitFor;
import static com.weltario.cooler.tools.ToolsTestSupport.openToolsTab;
import static com.weltario.cooler.tools.ToolsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.user.AppInfoActivity;
import com.weltario.cooler.activity.user.AppManagerActivity;
import com.weltario.cooler.service.CleanService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The installed apps with their sizes, uninstalling one, and this app's info. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * 1024 × 1024 = 1,048,576 bytes; the product fits in an int before it widens to long.
     */
    private static final long MB = 1024 * 1024;

    /** Sizes as the package manager reports them (usage access not granted, as on a new phone). */
    private static void install(PackageInfo info, long code, long data, long cache) {
        PackageStats stats = new PackageStats(info.packageName);
        stats.codeSize = code;
        stats.dataSize = data;
        stats.cacheSize = cache;
        // Registers the package and its size record together, so later size queries for this
        // package name return these three values.
        shadowOf(app().getPackageManager()).addPackage(info, stats);
    }

    @Before
    public void setUp() throws Exception {
        AppOpsManager ops = app().getSystemService(AppOpsManager.class);
        // Ignoring the usage-stats op for this uid and package means the screens see no usage
        // access.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_IGNORED);
        // Re-registers this app's own package with sizes; the info test expects exactly these as
        // 2MB, 1MB and 512KB.
        install(app().getPackageManager().getPackageInfo(app().getPackageName(), 0), 2 * MB, MB, MB / 2);
    }

    @Test
    public void listsInstalledAppsWithSizesAndUninstallsOne() throws Exception {
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.versionName = "2.0";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.name = "com.example.notes.NotesApp";
        // The label "Notes" is how the loop below finds this app's row.
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        notes.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        // 2 MB code plus 1 MB data plus 0 cache gives the "3MB" the row must show.
        install(notes, 2 * MB, MB, 0);
        CleanService service = Robolectric.buildService(CleanService.class).create().get();
        // Without this registration, the screen's bindService call would have no binder to connect
        // to.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), CleanService.class),
                service.onBind(new Intent(app(), CleanService.class)));

        tap(openToolsTab(), R.id.ll_cooler_phone_app);
        AppManagerActivity screen = follow(AppManagerActivity.class).get();
        RecyclerView list = screen.findViewById(R.id.app_manager_rv);
        TextView status = screen.findViewById(R.id.app_manager_tv_status);
        // Two rows are this app and Notes; the wait allows for the list filling in after the
        // screen opens.
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("共 2 个应用", status.getText().toString());
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.app_manager_item_name);
            // If no row is labelled Notes, row stays null and the size lookup below throws.
            if ("Notes".contentEquals(name.getText())) row = list.getChildAt(i);
        }
        assertEquals("3MB", ((TextView) row.findViewById(R.id.app_manager_item_size)).getText().toString());

        click(row.findViewById(R.id.app_manager_item_uninstall));
        // The uninstall is requested with startActivityForResult, so its result can be delivered
        // back below.
        ShadowActivity.IntentForResult uninstall = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
        // The data URI names the package with the package: scheme.
        assertEquals("package:com.example.notes", uninstall.intent.getDataString());

        // The user confirms on the system screen; back in the app the list no longer has it.
        shadowOf(app().getPackageManager()).deletePackage("com.example.notes");
        // After the result, the status line must drop to one app, so the screen has to reload the
        // list when the result arrives.
        shadowOf(screen).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        waitFor(() -> "共 1 个应用".contentEquals(status.getText()));
    }

    @Test
    public void appInfoShowsThisAppsPackageVersionAndSizes() throws Exception {
        tap(openToolsTab(), R.id.ll_cooler_charge);
        AppInfoActivity screen = follow(AppInfoActivity.class).get();
        TextView sizes = screen.findViewById(R.id.app_info_tv_sizes);
        // The size line is filled after the screen opens, so the test waits until the view holds
        // text.
        waitFor(() -> sizes.length() > 0);

        assertEquals("包名：com.weltario.cooler", ((TextView) screen.findViewById(R.id.app_info_tv_package)).getText().toString());
        assertEquals("版本：1.0（1）", ((TextView) screen.findViewById(R.id.app_info_tv_version)).getText().toString());
        // MB / 2 = 524,288 bytes is shown as 512KB, while whole megabytes are shown in MB.
        assertEquals("程序 2MB · 数据 1MB · 缓存 512KB", sizes.getText().toString());
    }
}
