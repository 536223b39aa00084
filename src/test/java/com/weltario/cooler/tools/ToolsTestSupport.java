package com.weltario.cooler.tools;

import static org.junit.Assert.assertEquals;
import static com.weltario.cooler.TestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.MainTabActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The user's way into the Tools tab and on from a tile. */
public final class ToolsTestSupport {

    private ToolsTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the main screen and switches to the Tools tab; what the main screen started itself is set aside. */
    public static MainTabActivity openToolsTab() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tap(main, R.id.rb_main_tab_tools);
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** Taps a view; the main looper then runs what the tap posted (ButterKnife re-arms its debouncer there). */
    static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the last tap asked for, as Android would. */
    static <T extends Activity> ActivityController<T> follow(Class<T> cls) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
