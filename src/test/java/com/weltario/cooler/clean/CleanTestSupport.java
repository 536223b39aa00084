package com.weltario.cooler.clean;

import static org.robolectric.Shadows.shadowOf;
import static com.weltario.cooler.TestSupport.click;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

/** What the tests of the cleaning area share beyond TestSupport: the app and a tap that idles after it. */
final class CleanTestSupport {

    private CleanTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps a view and idles the looper after it. */
    static void tap(View view) throws Exception {
        click(view);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
