// Stand-in for the Huawei ad SDK (not served by any registry): an empty view; load answers
// onAdFailedToLoad and then onAdDismissed, later, on the main thread.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;

public class SplashView extends FrameLayout {

    public interface SplashAdLoadListener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdDismissed();
    }

    public SplashView(Context context) {
        super(context);
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
    }

    public void setAudioFocusType(int type) {
    }

    public void load(String slotId, int orientation, AdParam adParam, final SplashAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(3);
                listener.onAdDismissed();
            }
        });
    }

    public BiddingInfo getBiddingInfo() {
        return null;
    }

    public void destroyView() {
    }
}
