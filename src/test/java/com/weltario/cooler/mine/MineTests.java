package com.weltario.cooler.mine;

import static org.junit.Assert.assertEquals;
import static com.weltario.cooler.TestSupport.click;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.activity.MainTabActivity;
import com.weltario.cooler.fragment.MineFragment;
import com.weltario.cooler.net.TestBackend;

import app.user.AppSettings;

import backend.Seed;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The Mine area's tests: the server, the screens as the app starts them, taps and waits. */
final class MineTests {

    final TestBackend backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    MineTests() {
        this(Seed.defaults());
    }

    /** The app as after its first launch: consent given, so MApp has run its setup. */
    MineTests(Seed seed) {
        forgetFileProviderRoots();
        backend = TestBackend.start(seed);
        AppSettings.getInstance().setNotFirstLaunch();
        MApp.getInstance().initConfig();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A logged-in session of the seeded user, as LoginActivity leaves it. */
    MineTests loggedIn() {
        backend.initSession();
        backend.login("13800138000", "123456");
        return this;
    }

    /** FileProvider keeps the storage roots it read in a static map; each test has its own folders. */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    void stop() {
        // CustomerToast takes no new toast until its 2 s timer ran; let it run in this test.
        idleFor(2500);
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        idle();
        backend.stop();
    }

    <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The main screen with the Mine tab shown. */
    MineFragment mineTab() {
        MainTabActivity main = launch(MainTabActivity.class, new Intent(app(), MainTabActivity.class));
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_main_tab_mine);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
    }

    /** The screen the app started last, opened as Android would open it. */
    <T extends Activity> T opened(Class<T> cls) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    void startedNothing() {
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    static void tap(View parent, int id) {
        View view = parent.findViewById(id);
        assertNotNull("no view " + id, view);
        click(view);
        idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Text of the last toast, plain or CustomerToast's own view; "" when none was shown. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.message_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lets the main looper run, with the clock moving so that delays and animations end. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
