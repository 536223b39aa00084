/*
 * Tests that choosing a battery mode on the CleanVeryBattery screen is stored only when the app
 * holds the write-settings grant. Each test sets the grant first, builds the screen through its
 * full lifecycle and taps a mode. It then reads the stored mode and which icons are selected. When
 * the grant is missing, the test instead expects the stored mode to stay unchanged and a dialog to
 * open.
 */
package com.weltario.cooler.clean;

import static com.weltario.cooler.clean.CleanTestSupport.tap;
import static com.weltario.cooler.clean.CleanTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.SPUtils;
import com.weltario.cooler.R;
import com.weltario.cooler.activity.clean.CleanVeryBattery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Choosing a battery mode stores it, behind the write-settings grant. Also the example of
 * an activity started through its base classes with its layout and ButterKnife binding.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanVeryBatteryTest {

    /**
     * Switches the write-settings grant on or off by setting its app-op mode in the shadow
     * AppOpsManager, for this app's own uid and package. It must run before the screen is built.
     */
    private static void writeSettings(int mode) {
        AppOpsManager ops = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(), mode);
    }

    @Test
    public void choosingAModeStoresItAndSelectsItsIcon() throws Exception {
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // setup() takes the activity through create, start and resume, so its views are bound and
        // its first state is drawn before any assertion.
        CleanVeryBattery screen = Robolectric.buildActivity(CleanVeryBattery.class).setup().get();
        assertTrue(screen.ivCurrentBattery.isSelected());

        tap(screen.findViewById(R.id.layout_high));

        // Tapping the high row stores 2 under BATTERY_MODE; the 0 passed here is only the fallback
        // for when no mode is stored.
        assertEquals(2, SPUtils.getInstance().getInt("BATTERY_MODE", 0));
        assertTrue(screen.ivHighBattery.isSelected());
        assertFalse(screen.ivCurrentBattery.isSelected());
    }

    @Test
    public void withoutTheWriteSettingsGrantTheModeStaysAndTheGrantDialogOpens() throws Exception {
        writeSettings(AppOpsManager.MODE_ERRORED);
        CleanVeryBattery screen = Robolectric.buildActivity(CleanVeryBattery.class).setup().get();
        // Reads what is stored after setup instead of assuming the default, so the check after the
        // tap compares like with like.
        int stored = SPUtils.getInstance().getInt("BATTERY_MODE", 0);

        tap(screen.ivReduceBattery);

        assertEquals(stored, SPUtils.getInstance().getInt("BATTERY_MODE", 0));
        assertFalse(screen.ivReduceBattery.isSelected());
        // A non-null latest dialog shows that the tap opened a dialog instead of changing the
        // mode.
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
