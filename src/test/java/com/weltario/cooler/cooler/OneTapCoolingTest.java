/*
 * Starts one-tap cooling from the Cooler tab and lets the animation screen run for 3 s of
 * scheduler time until it finishes. It then checks the result page's title, the single record that
 * was saved with its adjusted before and after temperatures and its mode, and that the
 * last-cooling time is now. setUp initialises the app config and sets the logged-in flag before
 * any screen opens.
 */
package com.weltario.cooler.cooler;

import static com.weltario.cooler.cooler.CoolerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.activity.cooler.GifCPUCoolerActivity;
import com.weltario.cooler.activity.cooler.GifCoolerResultActivity;
import com.weltario.cooler.data.entity.CoolingRecord;
import com.weltario.cooler.fragment.CoolerFragment;

import app.user.AppSettings;


import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One-tap cooling from the tab through the animation to the result page and its record. */
@RunWith(RobolectricTestRunner.class)
public class OneTapCoolingTest {

    private TestScheduler clock;

    @Before
    public void setUp() {
        clock = controlledClock();
        // Config and the logged-in flag are in place before the tab opens.
        MApp.getInstance().initConfig();
        AppSettings.getInstance().putBoolean("KEY_USER_IS_lOGIN", true);
    }

    @After
    public void tearDown() {
        resetClock();
    }

    @Test
    public void coolingAnimationLeadsToTheResultPageWhichSavesTheRecord() {
        batteryBroadcast(368);
        CoolerFragment tab = openCoolerTab();

        // ll_cooler is the tab's one-tap entry.
        tap(tab.getView().findViewById(R.id.ll_cooler));
        GifCPUCoolerActivity animation = follow(GifCPUCoolerActivity.class).get();
        // Three seconds of scheduler time carry the animation to its end, after which the screen
        // is finishing and the result page has been started.
        clock.advanceTimeBy(3000, TimeUnit.MILLISECONDS);
        assertTrue(animation.isFinishing());

        GifCoolerResultActivity result = follow(GifCoolerResultActivity.class).get();
        assertEquals(result.getString(R.string.phone_temp_down), result.tvTitle.getText().toString());
        // Before 36.8 (the broadcast, stored when the animation started); after reads the same, so
        // it becomes before - 2; saving shifts before +3 (no cooling for 30 minutes) and after -3.
        List<CoolingRecord> records = CoolingRecord.getAllRecords(app());
        // Exactly one record exists after the result page opens.
        assertEquals(1, records.size());
        // 36.8 + 3 = 39.8.
        assertEquals(39.8f, records.get(0).getTempBefore(), 0.01f);
        // 36.8 - 2 = 34.8, then 34.8 - 3 = 31.8.
        assertEquals(31.8f, records.get(0).getTempAfter(), 0.01f);
        assertEquals(result.getString(R.string.cleaning_cpu), records.get(0).getCoolingMode());
        // Measured in wall-clock time; the 5 s margin allows for how long the test itself takes.
        assertTrue(System.currentTimeMillis() - AppSettings.getInstance().getLastCoolerTime() < 5000);
    }
}
