// Stand-in for the Honor ad SDK (not served by any registry): a splash ad; the stand-in never makes one.
package com.hihonor.adsdk.base.api.splash;

import android.view.View;

import com.hihonor.adsdk.base.callback.AdListener;

public interface SplashExpressAd {

    boolean isCachedData();

    View getExpressAdView();

    void setLogoResId(int resId);

    void setMediaNameString(String name);

    void setAdListener(AdListener listener);
}
