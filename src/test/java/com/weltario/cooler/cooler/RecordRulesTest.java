package com.weltario.cooler.cooler;

import static com.weltario.cooler.cooler.CoolerTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.weltario.cooler.activity.cooler.CPUCoolerResultActivity;
import com.weltario.cooler.activity.cooler.GifCoolerResultActivity;
import com.weltario.cooler.data.entity.CoolingRecord;

import app.user.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The temperatures the two result pages record when readings are missing or show no drop. */
@RunWith(RobolectricTestRunner.class)
public class RecordRulesTest {

    @Before
    public void setUp() {
        controlledClock();
        // Cooled a moment ago: saving then lowers before by 3 (and after always by 3).
        AppSettings.getInstance().saveLastCoolerTime(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        resetClock();
    }

    private static CoolingRecord newest() {
        return CoolingRecord.getAllRecords(app()).get(0);
    }

    @Test
    public void quickResultWithoutStoredBeforeTakesTheReadingPlusThree() {
        batteryBroadcast(350);
        Robolectric.buildActivity(GifCoolerResultActivity.class, new Intent(app(), GifCoolerResultActivity.class)).setup();

        // before 35 + 3 = 38, after 35; saved as 35 and 32.
        assertEquals(35f, newest().getTempBefore(), 0.01f);
        assertEquals(32f, newest().getTempAfter(), 0.01f);
    }

    @Test
    public void deepResultKeepsThreeDegreesBelowBeforeButNotUnder25() {
        batteryBroadcast(300);
        AppSettings.getInstance().putFloat("cooler_temp_before", 27f);
        Robolectric.buildActivity(CPUCoolerResultActivity.class, new Intent(app(), CPUCoolerResultActivity.class)).setup();

        // after 30 is not below before 27, so it becomes max(27 - 3, 25) = 25; saved as 24 and 22.
        assertEquals(24f, newest().getTempBefore(), 0.01f);
        assertEquals(22f, newest().getTempAfter(), 0.01f);
        assertEquals("深度降温", newest().getCoolingMode());
    }
}
