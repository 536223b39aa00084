/*
 * Drives the Cooler tab under a test scheduler and checks what it shows after one timed update:
 * the adjusted battery temperature, the two labels derived from it, the status header, and the CPU
 * and memory percentages. The battery broadcast is in tenths of a degree, so 368 is 36.8. setUp
 * takes the scheduler before any screen opens and tearDown resets the clock, so each test starts
 * from the same time source.
 */
package com.weltario.cooler.cooler;

import static com.weltario.cooler.cooler.CoolerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.weltario.cooler.R;
import com.weltario.cooler.fragment.CoolerFragment;

import app.user.AppSettings;

import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The Cooler tab's temperature, CPU and memory use, chart labels and header. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Scheduler returned by controlledClock; advancing it is how these tests move the tab's timed
     * work forward.
     */
    private TestScheduler clock;

    @Before
    public void setUp() {
        clock = controlledClock();
    }

    @After
    public void tearDown() {
        resetClock();
    }

    @Test
    public void showsBatteryTemperatureCpuAndMemoryAndTheHotHeader() {
        batteryBroadcast(368);
        CoolerFragment tab = openCoolerTab();

        // Advances the test scheduler by 1.5 s so work scheduled on it runs before the views are
        // read.
        clock.advanceTimeBy(1500, TimeUnit.MILLISECONDS);

        // No sysfs reading and no ambient sensor: 36.8 from the broadcast, +3 (no cooling for over
        // 30 minutes), then ±0.1.
        float shown = Float.parseFloat(tab.tvBattery.getText().toString());
        // A delta of 0.11 covers the ±0.1 variation plus float rounding of the parsed text.
        assertEquals(39.8f, shown, 0.11f);
        // Both labels are compared as exact text, so they must come out the same for any reading
        // from 39.7 to 39.9.
        assertEquals("40", tab.tvBatteryX4.getText().toString());
        assertEquals("46", tab.tvBatteryX1.getText().toString());
        assertEquals(tab.getString(R.string.phone_overheating), tab.tvBatteryStatus.getText().toString());
        // CPU and memory have no fixed value under the test runner, so only the format (digits
        // followed by %) is checked.
        assertTrue(tab.tvCpuPercent.getText().toString().matches("\\d+%"));
        assertTrue(tab.tvRAMPercent.getText().toString().matches("\\d+%"));
    }

    @Test
    public void ambientSensorComesBeforeTheBroadcastAndRecentCoolingLowersTheReading() {
        // The shadow sensor is registered before the tab opens, so the tab can find it when it
        // looks up sensors.
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor ambient = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        shadowOf(sensors).addSensor(ambient);
        batteryBroadcast(368);
        // Records a cooling as just done, which turns the +3 of the first test into -3.
        AppSettings.getInstance().saveLastCoolerTime(System.currentTimeMillis());
        CoolerFragment tab = openCoolerTab();

        // Sent after the tab is open, so the listener the tab registered receives it.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(ambient).setValues(new float[]{30.04f}).build());
        clock.advanceTimeBy(1500, TimeUnit.MILLISECONDS);

        // The sensor's 30.0 wins over the broadcast; cooled a moment ago, so -3, then ±0.1.
        assertEquals(27f, Float.parseFloat(tab.tvBattery.getText().toString()), 0.11f);
        // Near 27 degrees the header shows the standby text instead of the overheating one.
        assertEquals(tab.getString(R.string.phone_standby_mode), tab.tvBatteryStatus.getText().toString());
    }
}
