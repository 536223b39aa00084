/*
 * Checks that a recently used app on the ignore list is not killed by the CPU clean. The test
 * stores an Ignore entry for the installed app in the database before the screen starts. It then
 * waits for the result layout, so the clean has run in full. Finally it checks that the shadow
 * ActivityManager never received a package to kill.
 */
package com.weltario.cooler.clean;

import static com.weltario.cooler.clean.CleanTestSupport.app;
import static com.weltario.cooler.TestSupport.bindReal;
import static com.weltario.cooler.TestSupport.waitFor;
import static com.weltario.cooler.TestSupport.installUsedApp;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltario.cooler.activity.clean.CleaningActivity;
import com.weltario.cooler.data.entity.Ignore;
import com.weltario.cooler.service.CleanService;
import com.weltario.cooler.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import database.DatabaseManager;

/** Rule: an app on the ignore list is found by the scan but never killed. */
@RunWith(RobolectricTestRunner.class)
public class IgnoreListRuleTest {

    @Test
    public void ignoredAppIsNotKilled() throws Exception {
        installUsedApp("com.example.music", "Music");
        // The ignore entry must be stored before the screen is built, because the clean starts
        // during setup.
        DatabaseManager.getInstance(app()).insert(new Ignore("com.example.music"));
        bindReal(CleanService.class);
        bindReal(CoreService.class);

        Intent intent = new Intent(app(), CleaningActivity.class).putExtra("TYPE", CleaningActivity.TYPE_CPU);
        CleaningActivity screen = Robolectric.buildActivity(CleaningActivity.class, intent).setup().get();
        waitFor(() -> screen.clCleanResult.getVisibility() == View.VISIBLE);

        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // Null means killBackgroundProcesses was not called for any package, not only for the
        // ignored one.
        assertNull(shadowOf(am).getBackgroundPackage());
    }
}
