// Stand-in for the Huawei ad SDK (not served by any registry): splash display callbacks.
package com.huawei.hms.ads.splash;

public interface SplashAdDisplayListener {
    void onAdShowed();

    void onAdClick();
}
