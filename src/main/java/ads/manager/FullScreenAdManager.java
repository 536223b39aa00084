/*
 * Loads one vertical full-screen video ad for a code id and keeps it in fullScreenAd for the
 * caller to show. loadAd relays each SDK load callback to the optional listener and stores the ad
 * as soon as it loads. release destroys the stored ad's mediation resources and clears both
 * listeners, after which callbacks that are still pending reach no one.
 */
package ads.manager;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenAdManager {
    public final Activity activity;
    public TTAdNative.FullScreenVideoAdListener listener;
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Null until onFullScreenVideoAdLoad runs, and replaced by each later load.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public FullScreenAdManager(Activity activity, TTAdNative.FullScreenVideoAdListener listener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener) {
        this.activity = activity;
        this.listener = listener;
        this.interactionListener = interactionListener;
    }


    /**
     * With no ad loaded, release only clears the listeners. A load still in flight can store a new
     * ad in fullScreenAd after this runs.
     */
    public void release() {
        if (fullScreenAd != null) {
            fullScreenAd.getMediationManager().destroy();
        }
        listener = null;
        interactionListener = null;
    }


    public void loadAd(String codeId) {
        TTAdNative mTTFullScreenVideoAdAgent = TTAdSdk.getAdManager().createAdNative(activity);
        // setAdCount(1) asks for a single ad, which matches the single-ad load callback below.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        mTTFullScreenVideoAdAgent.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fAd) {
                // Stored before forwarding, so the listener can already read fullScreenAd inside
                // its callback.
                fullScreenAd = fAd;
                if (listener != null) {
                    listener.onFullScreenVideoAdLoad(fAd);
                }

            }

            @Override
            public void onFullScreenVideoCached() {
                // The callback with no argument and the one that takes the ad are relayed
                // separately, each to its own counterpart.
                if (listener != null) {
                    listener.onFullScreenVideoCached();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (listener != null) {
                    listener.onFullScreenVideoCached(ttFullScreenVideoAd);
                }
            }
        });
    }

}
