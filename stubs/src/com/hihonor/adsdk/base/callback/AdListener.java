// Stand-in for the Honor ad SDK (not served by any registry): ad interaction callbacks, empty by default.
package com.hihonor.adsdk.base.callback;

public class AdListener {

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdImpressionFailed(int errorCode, String errorMsg) {
    }

    public void onAdSkip(int skipType) {
    }

    public void onMiniAppStarted() {
    }
}
