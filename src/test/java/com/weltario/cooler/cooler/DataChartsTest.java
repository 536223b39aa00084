/*
 * Opens the data charts screen from the Cooler tab's entry and, after one 2 s step of the test
 * scheduler, checks the current temperature text and its rounded value, the status, the CPU
 * percentage, the update-time label and the temperature chart's x labels. The clock is taken in
 * setUp and reset in tearDown around each test.
 */
package com.weltario.cooler.cooler;

import static com.weltario.cooler.cooler.CoolerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.cooler.DataChartsActivity;

import chart.ChartData;
import chart.ChartSeries;

import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The data charts screen samples every 2 s and hands each chart its series. */
@RunWith(RobolectricTestRunner.class)
public class DataChartsTest {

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
    public void samplesTemperatureCpuAndMemoryIntoTheCharts() {
        batteryBroadcast(368);
        tap(openCoolerTab().llDataCharts);
        // follow picks up the activity that the tap started.
        DataChartsActivity charts = follow(DataChartsActivity.class).get();

        // Exactly one sampling period, so the charts hold one fresh sample.
        clock.advanceTimeBy(2000, TimeUnit.MILLISECONDS);

        // The receiver's 36.8, +3 as there was no cooling in the last 30 minutes.
        assertEquals("39.8°C", charts.tvTempCurrent.getText().toString());
        assertEquals("40", charts.tvTempBig.getText().toString());
        assertEquals(charts.getString(R.string.temperature_warm), charts.tvTempStatus.getText().toString());
        assertTrue(charts.tvCpuCurrent.getText().toString().matches("\\d+%"));
        // Only the prefix "更新时间" (update time) is checked, because the time after it changes from
        // run to run.
        assertTrue(charts.tvTime.getText().toString().startsWith("更新时间 "));
        // chartData is a private field of the chart view, read by reflection to see the labels it
        // was given.
        ChartData<ChartSeries> data = ReflectionHelpers.getField(charts.chartTemp, "chartData");
        assertEquals(6, data.getXLabels().size());
        // The last of the six labels, at index 5, is the "now" string.
        assertEquals(charts.getString(R.string.now), data.getXLabels().get(5));
    }
}
