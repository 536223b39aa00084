// Stand-in for the Honor ad SDK (not served by any registry): loadAd answers onFailed, later, on the
// main thread.
package com.hihonor.adsdk.splash;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;

public class SplashAdLoad {
    private SplashAdLoadListener listener;

    public void loadAd() {
        final SplashAdLoadListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onFailed("-1", "no ad: ad SDK not available");
            }
        });
    }

    public static class Builder {
        private final SplashAdLoad load = new SplashAdLoad();

        public Builder setSplashAdLoadListener(SplashAdLoadListener listener) {
            load.listener = listener;
            return this;
        }

        /**
         * The slot is dropped here; the real SDK loads the ad of that slot.
         */
        public Builder setAdSlot(AdSlot adSlot) {
            return this;
        }

        public SplashAdLoad build() {
            return load;
        }
    }
}
