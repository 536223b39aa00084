/*
 * Opens the siren screen from the Tools tab and advances the main looper's clock with idleFor.
 * This lets the test watch the switch background alternate and read the tones ShadowToneGenerator
 * records. Light-only mode flashes and keeps the screen on without sound. Full mode adds alarm
 * tones. Back stops the flashing and sound, clears the keep-screen-on flag and finishes the
 * screen.
 */
package com.weltario.cooler.tools;

import static com.weltario.cooler.tools.ToolsTestSupport.app;
import static com.weltario.cooler.tools.ToolsTestSupport.follow;
import static com.weltario.cooler.tools.ToolsTestSupport.idleFor;
import static com.weltario.cooler.tools.ToolsTestSupport.openToolsTab;
import static com.weltario.cooler.tools.ToolsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.user.SirenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;
import java.util.List;

/** The siren flashes, in full mode sounds two alarm tones, and stops on leave. */
@RunWith(RobolectricTestRunner.class)
public class SirenTest {

    /**
     * Drawable instances differ on every load, so equality is checked on ConstantState, which is
     * shared between loads of the same resource.
     */
    private static boolean showing(SirenActivity screen, int drawable) {
        Drawable.ConstantState state = screen.getResources().getDrawable(drawable, null).getConstantState();
        return screen.rlSwitch.getBackground().getConstantState().equals(state);
    }

    /**
     * FLAG_KEEP_SCREEN_ON is a bit in the window flags, so it is tested with a mask.
     */
    private static boolean keepsScreenOn(SirenActivity screen) {
        return (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void lightOnlyFlashesFullModeSoundsTheAlarmAndLeavingStopsBoth() {
        tap(openToolsTab(), R.id.ll_cooler_siren);
        SirenActivity screen = follow(SirenActivity.class).get();

        tap(screen, R.id.siren_btn_light_only);
        assertEquals(app().getString(R.string.siren_status_light), screen.tvStatus.getText().toString());
        assertTrue(keepsScreenOn(screen));
        // Right after the tap the switch shows the flash image; each 300 ms step then toggles it
        // to idle and back.
        assertTrue(showing(screen, R.drawable.siren_switch_flash));
        idleFor(300);
        assertTrue(showing(screen, R.drawable.siren_switch_idle));
        idleFor(300);
        assertTrue(showing(screen, R.drawable.siren_switch_flash));
        // No tone is recorded in light-only mode.
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());

        tap(screen, R.id.siren_btn_full);
        assertEquals(app().getString(R.string.siren_status_sound), screen.tvStatus.getText().toString());
        // One second of looper time is enough for at least two tones in full mode.
        idleFor(1000);
        List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
        assertTrue(tones.size() >= 2);
        // The first two tones have these two types and last 500 ms each.
        assertEquals(0, tones.get(0).type());
        assertEquals(97, tones.get(1).type());
        assertEquals(Duration.ofMillis(500), tones.get(0).duration());
        assertEquals(Duration.ofMillis(500), tones.get(1).duration());

        tap(screen, R.id.siren_iv_back);
        // Counts the tones played up to leaving the screen.
        int played = ShadowToneGenerator.getPlayedTones().size();
        idleFor(2000);
        // Two more seconds add no tone, so leaving stopped the alarm loop.
        assertEquals(played, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(app().getString(R.string.siren_status_idle), screen.tvStatus.getText().toString());
        // The switch is left on the idle image, not stuck mid-flash.
        assertTrue(showing(screen, R.drawable.siren_switch_idle));
        assertTrue(!keepsScreenOn(screen) && screen.isFinishing());
    }
}
