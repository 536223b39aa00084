package com.weltario.cooler.clean;

import static org.robolectric.Shadows.shadowOf;
import static com.weltario.cooler.Clicks.click;

import com.weltario.cooler.UsedApps;
import android.app.Application;
import android.app.Service;

import android.content.ComponentName;

import android.content.Intent;

import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Wiring the tests of the cleaning area share: real bound services, packages, usage stats. */
final class CleanTestSupport {

    private CleanTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates the real service and hands its binder to whoever binds it, as Android would. */
    static <T extends Service> T bindReal(Class<T> cls) {
        T service = Robolectric.buildService(cls).create().get();
        Intent intent = new Intent(app(), cls);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app(), cls), service.onBind(intent));
        return service;
    }

    /** Runs the main looper until the condition holds (worker threads post their results there). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and idles the looper after it. */
    static void tap(View view) throws Exception {
        click(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A third-party app that was used a moment ago. */
    static void installUsedApp(String pkg, String label) {
        UsedApps.install(pkg, label);
    }
}
