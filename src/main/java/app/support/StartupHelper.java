package app.support;

import android.app.Application;

import com.weltario.cooler.MApp;

/**
 * Start-up steps that must run in every process before anything else is created.
 */
public final class StartupHelper {

    public static void init(Application app) {
        // A WebView in a second process needs its own data directory (Android 9+).
        if (app instanceof MApp) {
            ((MApp) app).fixWebViewDataDirectoryBug();
        }
    }
}
