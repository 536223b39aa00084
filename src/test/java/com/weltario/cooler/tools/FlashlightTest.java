/*
 * Opens the flashlight screen from the Tools tab and checks its switch against the torch mode of
 * camera "0" kept by Robolectric's CameraManager shadow. The first test taps on, off, on, then
 * tears the screen down, which must turn the torch off. The second test covers two cases that
 * leave the status off: no camera at all, and a camera removed after the screen has opened.
 */
package com.weltario.cooler.tools;

import static com.weltario.cooler.tools.ToolsTestSupport.app;
import static com.weltario.cooler.tools.ToolsTestSupport.follow;
import static com.weltario.cooler.tools.ToolsTestSupport.openToolsTab;
import static com.weltario.cooler.tools.ToolsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.user.FlashlightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** The flashlight switch drives the torch of the first camera. */
@RunWith(RobolectricTestRunner.class)
public class FlashlightTest {

    /**
     * The tests add cameras to this CameraManager's shadow and read its torch mode.
     */
    private final CameraManager cameras = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);

    private ActivityController<FlashlightActivity> openFlashlight() {
        tap(openToolsTab(), R.id.ll_cooler_flash);
        return follow(FlashlightActivity.class);
    }

    private static String status(FlashlightActivity screen) {
        return screen.tvStatus.getText().toString();
    }

    @Test
    public void theSwitchTurnsTheTorchOnAndOffAndLeavingTurnsItOff() {
        // A camera with empty characteristics is enough for the torch to be set.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ActivityController<FlashlightActivity> controller = openFlashlight();
        FlashlightActivity screen = controller.get();

        tap(screen, R.id.rl_switch);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(app().getString(R.string.flashlight_status_on), status(screen));

        tap(screen, R.id.rl_switch);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(app().getString(R.string.flashlight_status_off), status(screen));

        // The torch is turned on again so the teardown below can be shown to turn it off.
        tap(screen, R.id.rl_switch);
        // Pausing, stopping and destroying the screen must leave the torch off.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void aTorchThatCannotBeSetLeavesTheSwitchOff() {
        // No camera at all: the switch does nothing.
        FlashlightActivity screen = openFlashlight().get();
        tap(screen, R.id.rl_switch);
        assertEquals(app().getString(R.string.flashlight_status_off), status(screen));

        // A camera whose torch the system refuses (setTorchMode throws IllegalArgumentException, as for
        // a camera without a flash unit).
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // A fresh screen is opened while camera "0" exists.
        screen = openFlashlight().get();
        // Removing the camera after the screen has opened makes its later torch call on "0" fail.
        shadowOf(cameras).removeCamera("0");
        tap(screen, R.id.rl_switch);
        // The failed call must leave the status at off rather than on.
        assertEquals(app().getString(R.string.flashlight_status_off), status(screen));
    }
}
