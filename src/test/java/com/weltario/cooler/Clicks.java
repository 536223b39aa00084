package com.weltario.cooler;

import android.view.View;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps a view as a user does. ButterKnife's click debouncer is one static switch that a post to the main looper turns
 * back on; Robolectric drops that post when it resets the looper between tests, so a tap in a later test class
 * would be ignored. The switch is turned on before each tap.
 */
public final class Clicks {

    private Clicks() {
    }

    public static boolean click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return view.performClick();
    }
}
