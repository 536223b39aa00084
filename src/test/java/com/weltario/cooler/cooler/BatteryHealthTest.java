/*
 * Checks the battery health card on the Cooler tab and the estimate made by BatteryHealthManager.
 * Each test first puts time and Rx work under test control and sets the BatteryManager capacity to
 * 85. It then sends a sticky battery broadcast with a chosen health status. The card shows a
 * health percentage, a level word, a color and a cycle count, and tapping it opens the battery
 * info screen. The manager maps each health status to a fixed percentage.
 */
package com.weltario.cooler.cooler;

import static com.weltario.cooler.cooler.CoolerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.clean.CleanBatteryInfoActivity;
import com.weltario.cooler.fragment.CoolerFragment;
import com.weltario.cooler.manager.BatteryHealthManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The battery health card, from the battery broadcast and BatteryManager, and its way to the battery screen. */
@RunWith(RobolectricTestRunner.class)
public class BatteryHealthTest {

    @Before
    public void setUp() {
        // controlledClock also drops the singletons, so BatteryHealthManager is rebuilt against
        // this test's application.
        controlledClock();
        BatteryManager bm = (BatteryManager) app().getSystemService(Context.BATTERY_SERVICE);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 85);
    }

    @After
    public void tearDown() {
        // Resets the Rx plugins and drops the singletons again, so the next test class starts from
        // the defaults.
        resetClock();
    }

    private static void battery(int health) {
        // Sends a level of 85, a temperature of 300 tenths of a degree (30.0 °C), 120 charge
        // cycles and the given health status. The broadcast is sticky, so later readers get it
        // too.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 85).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
                .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_CYCLE_COUNT, 120));
        idle();
    }

    @Test
    public void cardShowsHealthLevelAndCyclesOfTheBattery() {
        battery(BatteryManager.BATTERY_HEALTH_GOOD);
        CoolerFragment tab = openCoolerTab();

        // With GOOD health the card shows 95%.
        assertEquals("95%", tab.tvBatteryHealth.getText().toString());
        assertEquals("优秀", tab.tvHealthLevel.getText().toString());
        assertEquals(tab.getResources().getColor(R.color.color00D60D), tab.tvBatteryHealth.getCurrentTextColor());
        // The cycle count of the broadcast, not the charge level of 85%.
        assertEquals("120 次", tab.tvCycleCount.getText().toString());
        assertEquals("已开启", tab.tvSmartCharge.getText().toString());

        // The card's row is tapped, then the test checks the activity that was started instead of
        // building it.
        tap(tab.getView().findViewById(R.id.ll_battery_info));
        assertEquals(CleanBatteryInfoActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void healthIsEstimatedFromTheBatteryStatus() {
        battery(BatteryManager.BATTERY_HEALTH_OVERHEAT);
        BatteryHealthManager manager = BatteryHealthManager.getInstance(app());
        // OVERHEAT maps to 65%, within a tolerance of 0.01.
        assertEquals(65f, manager.refreshHealth(), 0.01f);
        assertEquals("一般", manager.getHealthText());

        // DEAD maps to 25% and UNKNOWN to 0%, checked directly without a broadcast.
        assertEquals(25f, manager.healthFromStatus(BatteryManager.BATTERY_HEALTH_DEAD), 0.01f);
        assertEquals(0f, manager.healthFromStatus(BatteryManager.BATTERY_HEALTH_UNKNOWN), 0.01f);
    }
}
