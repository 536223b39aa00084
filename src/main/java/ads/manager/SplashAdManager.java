/*
 * Loads a splash ad for a code id, sized to the full screen, and keeps it in splashAd once it has
 * rendered. loadAd builds a slot whose image size and express size are both the screen dimensions
 * and which carries mediation request info. Load and render callbacks go to listener. On render
 * success the ad is stored and given a SplashAdListener that relays click, show and close events
 * to splashListener. Showing the ad is left to the caller, which receives it through
 * onSplashRenderSuccess or can read splashAd.
 */
package ads.manager;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

import common.ViewHelper;

public class SplashAdManager {
    public final Activity activity;
    public TTAdNative.CSJSplashAdListener listener;
    public CSJSplashAd.SplashAdListener splashListener;
    /**
     * Set only on render success, not on load success, so a loaded ad that fails to render never
     * appears here.
     */
    public CSJSplashAd splashAd;

    public SplashAdManager(Activity activity, TTAdNative.CSJSplashAdListener listener, CSJSplashAd.SplashAdListener splashListener) {
        this.activity = activity;
        this.listener = listener;
        this.splashListener = splashListener;
    }


    public void loadAd(String codeId) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The arguments are fixed in code and do not depend on codeId; the object is placed into
        // the mediation slot below.
        MediationSplashRequestInfo mediationSplashRequestInfo = new MediationSplashRequestInfo("pangle", "YOUR_SLOT_ID", "YOUR_APP_ID", "") {
        };
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(ViewHelper.getScreenWidth(activity), ViewHelper.getScreenHeight(activity))
                .setExpressViewAcceptedSize(ViewHelper.getScreenWidth(activity), ViewHelper.getScreenHeight(activity))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMediationSplashRequestInfo(mediationSplashRequestInfo)
                        .build())
                .setAdCount(1)
                .build();

        // The 3000 passed after the listener is the load timeout in milliseconds.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                if (listener != null) {
                    listener.onSplashLoadSuccess(ad);
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError err) {
                if (listener != null) {
                    listener.onSplashLoadFail(err);
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // Stored before forwarding, so the listener can read splashAd during its own
                // callback.
                splashAd = ad;
                if (listener != null) {
                    listener.onSplashRenderSuccess(ad);
                }
                // Attached only after listener.onSplashRenderSuccess has returned, so interaction
                // events are relayed only from that point on.
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        if (splashListener != null) {
                            splashListener.onSplashAdClick(ad);
                        }
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        if (splashListener != null) {
                            splashListener.onSplashAdShow(ad);
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int i) {
                        // The int close type is passed through unchanged.
                        if (splashListener != null) {
                            splashListener.onSplashAdClose(ad, i);
                        }
                    }
                });

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // A render failure is only forwarded; splashAd is not touched and keeps any value
                // from an earlier load.
                if (listener != null) {
                    listener.onSplashRenderFail(ad, error);
                }
            }

        }, 3000);
    }

}
