/*
 * Loads one feed ad for a code id, renders it and puts the rendered view into a container supplied
 * by the caller. loadAd builds a slot whose size is given in dp. The SDK's load callback stores
 * the first ad in feedAd, attaches a render listener and a dislike callback, and then calls
 * render. Each SDK event is relayed to the optional feedListener or renderListener from the
 * constructor, together with this class's own handling: click reporting, inserting the view on
 * render success, and emptying and hiding the container when the user dislikes the ad.
 */
package ads.manager;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import common.AdClickReporter;
import common.ViewHelper;

import java.util.List;

public class FeedAdManager {
    public final Activity activity;
    /**
     * Optional; every callback checks it for null, so a null listener only turns off forwarding.
     */
    public TTAdNative.FeedAdListener feedListener;

    public MediationExpressRenderListener renderListener;
    /**
     * Null until a load delivers at least one ad, and replaced by each later load that returns
     * ads.
     */
    public TTFeedAd feedAd;

    public FeedAdManager(Activity activity, TTAdNative.FeedAdListener feedListener, MediationExpressRenderListener renderListener) {
        this.activity = activity;
        this.feedListener = feedListener;
        this.renderListener = renderListener;
    }

    /**
     * w and h are dp values, converted to pixels through ViewHelper.dpToPx. A new TTAdNative is
     * created on each call, and the load is asynchronous, so the method returns before any
     * callback runs.
     */
    public void loadAd(String codeId, ViewGroup container, int w, int h) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(ViewHelper.dpToPx(activity, w), ViewHelper.dpToPx(activity, h))
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                Log.e("AdFeedManager", "onError" + errCode + ":" + errMsg);
                if (feedListener != null) {
                    feedListener.onError(errCode, errMsg);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Only the first ad in the list is used. A null or empty list skips all setup but
                // still reaches feedListener.onFeedAdLoad below.
                if (ads != null && ads.size() > 0) {
                    // Captured as a final local so the render callback reads this ad's view even
                    // after a later load replaces feedAd.
                    final TTFeedAd loadedAd = ads.get(0);
                    feedAd = loadedAd;
                    // Attached before render() is called below, so the render outcome comes back
                    // through this listener.
                    feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
                        @Override
                        public void onAdClick() {
                            // Each click is reported through AdClickReporter before the caller
                            // hears of it.
                            AdClickReporter.report();
                            if (renderListener != null) {
                                renderListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (renderListener != null) {
                                renderListener.onAdShow();
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            if (renderListener != null) {
                                renderListener.onRenderFail(view, msg, code);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                            if (renderListener != null) {
                                renderListener.onRenderSuccess(view, width, height, isExpress);
                            }
                            // The view comes from loadedAd, not from the view argument. The
                            // container is cleared so only one ad shows. removeFromParent detaches
                            // the view first, because addView throws IllegalStateException for a
                            // view that already has a parent.
                            View expressAdView = loadedAd.getAdView();
                            if (expressAdView != null) {
                                container.removeAllViews();
                                ViewHelper.removeFromParent(expressAdView);
                                container.addView(expressAdView);
                            }
                        }
                    });
                    feedAd.render();

                    feedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onSelected(
                                int position,
                                String value,
                                boolean enforce
                        ) {
                            // The ad is removed and the container set to GONE so it takes no
                            // layout space. No path here makes it visible again, so a later
                            // successful render adds a view to a hidden container.
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                // Runs after the setup above and passes the whole list, including ads that are not
                // used.
                if (feedListener != null) {
                    feedListener.onFeedAdLoad(ads);
                }
            }
        });
    }
}
