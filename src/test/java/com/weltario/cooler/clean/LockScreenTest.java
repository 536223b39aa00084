/*
 * Tests that creating BatteryService and turning the screen off opens LockScreenActivity once. The
 * test uses a sticky battery broadcast, so the screen can show a known level. A second screen-off
 * while the lock screen is up must start nothing. Tapping unlock finishes the screen and clears
 * the static isShow flag.
 */
package com.weltario.cooler.clean;

import static com.weltario.cooler.clean.CleanTestSupport.tap;
import static com.weltario.cooler.clean.CleanTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weltario.cooler.activity.clean.LockScreenActivity;
import com.weltario.cooler.service.BatteryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BatteryService opens the lock screen on screen-off; it shows time, date and battery; unlock closes it. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @Test
    public void screenOffOpensTheLockScreenOnceAndUnlockClosesIt() throws Exception {
        // Only create() runs, which is where the service sets up its reaction to screen-off
        // broadcasts.
        Robolectric.buildService(BatteryService.class).create();
        // The broadcast is sticky, so the lock screen can read it later; 45 of a scale of 100
        // should show as 45%.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 100));

        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper, so it is idled before the test looks for a
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());

        LockScreenActivity screen = Robolectric.buildActivity(LockScreenActivity.class, started).setup().get();
        assertFalse(screen.isFinishing());
        assertEquals("45%", screen.tvBatteryPercent.getText().toString());
        assertTrue(screen.tvTime.getText().length() > 0);
        assertTrue(screen.tvDate.getText().length() > 0);

        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // The lock screen is still showing, so this second screen-off must not queue another
        // start.
        assertNull(shadowOf(app()).getNextStartedActivity());

        tap(screen.tvUnLock);
        assertTrue(screen.isFinishing());
        // isShow is static, so it stays set across screens until unlock clears it.
        assertFalse(LockScreenActivity.isShow);
    }
}
