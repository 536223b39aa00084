// Stand-in for the Honor ad SDK (not served by any registry): splash load callbacks.
package com.hihonor.adsdk.base.api.splash;

public interface SplashAdLoadListener {
    void onFailed(String code, String msg);

    void onLoadSuccess(SplashExpressAd ad);
}
