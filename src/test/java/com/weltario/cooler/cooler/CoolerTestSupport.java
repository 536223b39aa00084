package com.weltario.cooler.cooler;

import static org.junit.Assert.assertEquals;
import static com.weltario.cooler.TestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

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
}
