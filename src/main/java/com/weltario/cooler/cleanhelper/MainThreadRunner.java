package com.weltario.cooler.cleanhelper;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work from the clean threads to the main thread.
 */
public class MainThreadRunner {

    private static final MainThreadRunner INSTANCE = new MainThreadRunner();

    public static MainThreadRunner getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
