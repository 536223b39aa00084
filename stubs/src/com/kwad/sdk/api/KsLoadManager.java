// Stand-in for the Kuaishou ad SDK (not served by any registry): every splash load answers onError,
// later, on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

public class KsLoadManager {

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(40003, "no ad: ad SDK not available");
            }
        });
    }
}
