// Stand-in for the Kuaishou ad SDK (not served by any registry): loads no ad; init and start answer
// through the config's onFail callbacks, later, on the main thread.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static SdkConfig sConfig;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        sConfig = config;
        fail(config.initCallback);
    }

    public static void start() {
        if (sConfig != null) {
            fail(sConfig.startCallback);
        }
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    private static void fail(final KsInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(-1, "ad SDK not available");
            }
        });
    }
}
