/*
 * Checks the battery detail screen against a faked BatteryManager and a sticky
 * ACTION_BATTERY_CHANGED broadcast. Each test sets the three BatteryManager properties and binds
 * the real CoreService before it builds the activity. The first test also installs two recently
 * used apps and waits on the main looper until the running-app count appears. The other two tests
 * check the remaining-time arithmetic and the empty labels when the current is zero.
 */
package com.weltario.cooler.clean;

import static com.weltario.cooler.clean.CleanTestSupport.tap;
import static com.weltario.cooler.clean.CleanTestSupport.app;
import static com.weltario.cooler.TestSupport.bindReal;
import static com.weltario.cooler.TestSupport.waitFor;
import static com.weltario.cooler.TestSupport.installUsedApp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.clean.CleanBatteryInfoActivity;
import com.weltario.cooler.activity.clean.CleaningActivity;
import com.weltario.cooler.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Battery info from the battery broadcast and BatteryManager, and the running-app count. */
@RunWith(RobolectricTestRunner.class)
public class CleanBatteryInfoActivityTest {

    /**
     * Sets capacity, charge counter and instantaneous current on the shadow BatteryManager.
     */
    private static void battery(int capacity, int chargeCounter, int currentNow) {
        BatteryManager bm = (BatteryManager) app().getSystemService(Context.BATTERY_SERVICE);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, capacity);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, chargeCounter);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, currentNow);
    }

    @Test
    public void showsTheBatteryStateAndTheRunningAppsAndOpensTheBatteryClean() throws Exception {
        battery(57, 2000, -800);
        installUsedApp("com.example.game", "Game");
        installUsedApp("com.example.chat", "Chat");
        // Registers the real CoreService binder, so that a bind to the service reaches that
        // instance.
        bindReal(CoreService.class);
        // Sticky, so a receiver registered later still gets it: 315 tenths of a degree appear as
        // 31.5 ℃ and 3850 mV as 3.850 V.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));

        CleanBatteryInfoActivity screen = Robolectric.buildActivity(CleanBatteryInfoActivity.class).setup().get();
        // The running-app count is filled in later on the main looper, so the test runs the looper
        // until the label has text.
        waitFor(() -> screen.tvRunningApps.getText().length() > 0);

        assertEquals(String.format("%.1f ℃", 31.5), screen.tvBatteryTemp.getText().toString());
        assertEquals(String.format("%.3f V", 3.85), screen.tvBatteryVoltage.getText().toString());
        assertEquals("良好", screen.tvBatteryHelth.getText().toString());
        assertEquals("Li-ion", screen.tvBatteryType.getText().toString());
        // The two apps installed above, each used a moment ago, give the count 2.
        assertEquals("2 APPs正在耗电", screen.tvRunningApps.getText().toString());

        tap(screen.findViewById(R.id.tv_clean_battery));
        // The battery clean must open CleaningActivity with TYPE set to TYPE_BATTERY; the default
        // of -1 makes a missing extra fail the check.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CleaningActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CleaningActivity.TYPE_BATTERY, next.getIntExtra("TYPE", -1));
    }

    @Test
    public void remainingTimeIsTheChargeCounterOverTheCurrentInHoursAndMinutes() {
        // 3000 / |-1800| = 1.667 h = 6000 s, shown as 1 h 40 min
        battery(80, 3000, -1800);
        bindReal(CoreService.class);

        CleanBatteryInfoActivity screen = Robolectric.buildActivity(CleanBatteryInfoActivity.class).setup().get();

        // 6000 s / 3600 gives 1 whole hour, and the remaining 2400 s / 60 gives 40 minutes.
        assertEquals("1", screen.tvHour.getText().toString());
        assertEquals("40", screen.tvMinute.getText().toString());
    }

    @Test
    public void withNoCurrentReadingNoRemainingTimeIsShown() {
        // With a current of zero there is no time to derive, so the hour and minute labels stay
        // empty.
        battery(80, 3000, 0);
        bindReal(CoreService.class);

        CleanBatteryInfoActivity screen = Robolectric.buildActivity(CleanBatteryInfoActivity.class).setup().get();

        assertEquals("", screen.tvHour.getText().toString());
        assertEquals("", screen.tvMinute.getText().toString());
    }
}
