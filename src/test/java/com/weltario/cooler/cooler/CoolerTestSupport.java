package com.weltario.cooler.cooler;

import static org.junit.Assert.assertEquals;
import static com.weltario.cooler.Clicks.click;
import static org.robolectric.Shadows.shadowOf;

import com.weltario.cooler.UsedApps;
import android.app.Activity;
import android.app.Application;
import android.app.Service;

import android.content.ComponentName;

import android.content.Intent;

import android.os.Looper;
import android.view.View;

import com.weltario.cooler.activity.MainTabActivity;
import com.weltario.cooler.fragment.CoolerFragment;
import com.weltario.cooler.manager.BatteryHealthManager;
import com.weltario.cooler.manager.SmartCoolingManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.support.SystemStats;
import database.DatabaseManager;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** The user's way into the Cooler tab and on from it, with time and the hardware under the test's hand. */
final class CoolerTestSupport {

    private CoolerTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * No sysfs temperature (the host's thermal files are kept out), Rx timers on a test clock, and
     * Rx work run in place on the main thread.
     */
    static TestScheduler controlledClock() {
        dropSingletons();
        // screens that earlier test classes left open keep their real Rx timers running; stop them
        Schedulers.shutdown();
        Schedulers.start();
        SystemStats.sensorPaths.clear();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        return clock;
    }

    /** Undoes controlledClock. */
    static void resetClock() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        dropSingletons();
    }

    /** The app's singletons keep the application they were made with; each test has its own. */
    private static void dropSingletons() {
        SmartCoolingManager.instance = null;
        BatteryHealthManager.instance = null;
        DatabaseManager.instance = null;
    }

    /** Creates the real service and hands its binder to whoever binds it, as Android would. */
    static <T extends Service> T bindReal(Class<T> cls) {
        T service = Robolectric.buildService(cls).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), cls),
                service.onBind(new Intent(app(), cls)));
        return service;
    }

    /** A third-party app that was used a moment ago. */
    static void installUsedApp(String pkg, String label) {
        UsedApps.install(pkg, label);
    }

    static void batteryBroadcast(int tenthsOfDegree) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", tenthsOfDegree));
        idle();
    }

    /** Opens the main screen, whose first tab is the Cooler tab. */
    static CoolerFragment openCoolerTab() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle();
        return (CoolerFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
    }

    static void tap(View view) {
        click(view);
        idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Starts the screen the last tap asked for, as Android would. */
    static <T extends Activity> ActivityController<T> follow(Class<T> cls) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (worker threads post their results there). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        idle();
    }
}
