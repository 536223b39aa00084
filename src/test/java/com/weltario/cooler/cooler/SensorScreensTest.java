/*
 * Opens each sensor tool from the main screen's Tools tab and checks its description, value and
 * status text. Sensors are added to Robolectric's shadow SensorManager before the screen opens and
 * readings are sent afterwards, so they reach the listener that screen registered. Without a
 * sensor, the thermometer shows no data even when a battery broadcast was sent, and the hygrometer
 * gives an estimate from the battery temperature. setUp sets the logged-in flag and takes the test
 * clock.
 */
package com.weltario.cooler.cooler;

import static com.weltario.cooler.cooler.CoolerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.MainTabActivity;
import com.weltario.cooler.activity.cooler.CheckTempActivity;
import com.weltario.cooler.activity.cooler.HygrometerActivity;
import com.weltario.cooler.activity.cooler.LightMeterActivity;

import app.user.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Thermometer, hygrometer and light meter from the Tools tab, with and without their sensors. */
@RunWith(RobolectricTestRunner.class)
public class SensorScreensTest {

    @Before
    public void setUp() {
        controlledClock();
        AppSettings.getInstance().putBoolean("KEY_USER_IS_lOGIN", true);
    }

    @After
    public void tearDown() {
        resetClock();
    }

    /**
     * Builds the main screen, switches to the Tools tab, taps the given tile and returns the
     * activity that the tap started.
     */
    private static <T extends Activity> T openTool(int tile, Class<T> screen) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tap(main, R.id.rb_main_tab_tools);
        tap(main, tile);
        return follow(screen).get();
    }

    /**
     * Must be called before openTool so the screen finds the sensor when it starts.
     */
    private static Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        return sensor;
    }

    /**
     * Sends one single-value reading to every listener registered for that sensor on the shadow
     * manager.
     */
    private static void measure(Sensor sensor, float value) {
        shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{value}).build());
    }

    @Test
    public void thermometerShowsTheAmbientTemperatureSensor() {
        Sensor sensor = addSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        CheckTempActivity screen = openTool(R.id.ll_cooler_wx, CheckTempActivity.class);
        // Sent after openTool so the screen's listener is already registered.
        measure(sensor, 36.25f);

        assertEquals(screen.getString(R.string.check_temp_sensor), screen.tvDes.getText().toString());
        // 36.25 is shown as 36.3: one decimal place, with the half rounded up.
        assertEquals("36.3", screen.tvValue.getText().toString());
        assertEquals(screen.getString(R.string.temperature_warm), screen.tvStatus.getText().toString());
    }

    @Test
    public void thermometerWithoutSensorOrSysfsShowsNoData() {
        // The broadcast is sent, yet the thermometer still shows no data: it does not fall back to
        // the battery reading.
        batteryBroadcast(368);
        CheckTempActivity screen = openTool(R.id.ll_cooler_wx, CheckTempActivity.class);

        assertEquals(screen.getString(R.string.check_temp_no_sensor), screen.tvDes.getText().toString());
        assertEquals("--", screen.tvValue.getText().toString());
        assertEquals(screen.getString(R.string.sensor_no_data), screen.tvStatus.getText().toString());
    }

    @Test
    public void hygrometerWithoutSensorEstimatesFromTheBatteryTemperature() {
        // 300 tenths is 30.0 °C, inside the 25 to 35 band.
        batteryBroadcast(300);
        HygrometerActivity screen = openTool(R.id.ll_cooler_game, HygrometerActivity.class);

        // 25..35 °C gives 50..75 %.
        int humidity = Integer.parseInt(screen.tvValue.getText().toString());
        // Only the band's bounds are checked, not where 30 °C lands inside it.
        assertTrue(humidity >= 50 && humidity <= 75);
        // The estimated description marks the value as not coming from a sensor.
        assertEquals(screen.getString(R.string.hygrometer_estimated), screen.tvDes.getText().toString());
    }

    @Test
    public void lightMeterShowsTheLuxBand() {
        Sensor sensor = addSensor(Sensor.TYPE_LIGHT);
        // The ll_cooler_tool tile opens the light meter.
        LightMeterActivity screen = openTool(R.id.ll_cooler_tool, LightMeterActivity.class);
        measure(sensor, 120f);

        assertEquals(screen.getString(R.string.light_sensor), screen.tvDes.getText().toString());
        // 120 lux is shown as a whole number.
        assertEquals("120", screen.tvValue.getText().toString());
        // 120 lux falls in the soft-light band.
        assertEquals(screen.getString(R.string.light_soft), screen.tvStatus.getText().toString());
    }
}
