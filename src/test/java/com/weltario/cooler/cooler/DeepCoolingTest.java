/*
 * Runs deep cooling end to end: the clean button on the one-tap result page opens the
 * background-app list, which the test waits to fill with two installed apps, one of them ignored.
 * Cleaning must kill only the game's package, finish the list screen, open the deep result page
 * and save a record marked as deep mode whose after temperature is lower than its before. setUp
 * grants storage permissions and usage-stats access before any screen is built.
 */
package com.weltario.cooler.cooler;

import static com.weltario.cooler.cooler.CoolerTestSupport.*;
import static com.weltario.cooler.TestSupport.bindReal;
import static com.weltario.cooler.TestSupport.installUsedApp;
import static com.weltario.cooler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.cooler.CPUCoolerActivity;
import com.weltario.cooler.activity.cooler.CPUCoolerResultActivity;
import com.weltario.cooler.activity.cooler.GifCoolerResultActivity;
import com.weltario.cooler.data.entity.CoolingRecord;
import com.weltario.cooler.data.entity.Ignore;
import com.weltario.cooler.service.CoreService;

import database.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Deep cooling from the one-tap result page kills the checked background apps, not the ignored ones. */
@RunWith(RobolectricTestRunner.class)
public class DeepCoolingTest {

    @Before
    public void setUp() {
        controlledClock();
        // Storage permissions and the usage-stats app op are granted up front.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        // The mode is set for this app's own uid and package, the pair an app-op check is made
        // against.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void tearDown() {
        resetClock();
    }

    @Test
    public void killsTheCheckedAppsSkipsTheIgnoredOneAndSavesTheDeepRecord() throws Exception {
        batteryBroadcast(368);
        installUsedApp("com.example.game", "Game");
        installUsedApp("com.example.music", "Music");
        // Ignored before the service is bound and the list loads, so Music is listed but left
        // unchecked.
        DatabaseManager.getInstance(app()).insert(new Ignore("com.example.music"));
        bindReal(CoreService.class);
        GifCoolerResultActivity result = Robolectric.buildActivity(GifCoolerResultActivity.class,
                new Intent(app(), GifCoolerResultActivity.class)).setup().get();

        tap(result, R.id.tvClean);
        CPUCoolerActivity cooler = follow(CPUCoolerActivity.class).get();
        // waitFor polls until both installed apps appear in the list.
        waitFor(() -> cooler.recyclerView.getAdapter().getItemCount() == 2);
        // "Found 2 background apps, 1 selected": Music is counted but not checked.
        assertEquals("发现2个后台应用，已选1个", cooler.tvCount.getText().toString());
        tap(cooler, R.id.cpu_cooler_clean);

        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric keeps the package from the latest killBackgroundProcesses call; it must be
        // the checked game.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertTrue(cooler.isFinishing());
        follow(CPUCoolerResultActivity.class);
        // Taking get(0) as the newest record relies on getAllRecords listing the latest record
        // first.
        CoolingRecord newest = CoolingRecord.getAllRecords(app()).get(0);
        assertEquals(cooler.getString(R.string.cooler_deep_mode), newest.getCoolingMode());
        // Requires after to be lower than before in the deep record.
        assertFalse(newest.getTempAfter() >= newest.getTempBefore());
    }
}
