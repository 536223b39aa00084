// Stand-in for the OPPO ad SDK (not served by any registry): the request made by the constructor
// answers onAdFailed(code, msg), later, on the main thread.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {

    public SplashAd(Activity activity, String posId, final ISplashAdListener listener, SplashAdParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(-1, "no ad: ad SDK not available");
            }
        });
    }

    public void destroyAd() {
    }
}
