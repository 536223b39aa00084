/*
 * Static helpers for a second ad SDK: one shows a native express ad inside a FrameLayout, the
 * other loads an interstitial and shows it at once. showNativeExpressAd requests one ad, renders
 * the first returned view and swaps it into the container. It sets video to autoplay muted,
 * reports clicks, and hides the container when the ad is closed. showInterstitialAd keeps a single
 * interstitial in the static iad field, closing and destroying any earlier one. It shows the new
 * ad as soon as it arrives and is valid, and it calls the callback's onClose on load failure,
 * render failure or a close while the ad is still valid.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import common.AdClickReporter;
import common.FullScreenAdCallback;

import java.util.List;

public class GdtAdHelper {

    /**
     * Shared by every call, and replaced on each showInterstitialAd call; the listener callbacks
     * read this field, not a local reference.
     */
    public static UnifiedInterstitialAD iad;

    /**
     * The ad size requests MATCH_PARENT width and WRAP_CONTENT height, so the ad is laid out at
     * the container's width.
     */
    public static void showNativeExpressAd(Context context, FrameLayout container, String unitId) {
        NativeExpressAD mADManager = new NativeExpressAD(context, new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), unitId,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
                        // Only the first view is used; loadAD(1) below requests a single ad.
                        NativeExpressADView nativeExpressADView = (nativeExpressADViews.get(0));
                        // A media listener is attached only to video ads, and each of its
                        // callbacks is empty.
                        if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                            nativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                                @Override
                                public void onVideoInit(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                                }

                                @Override
                                public void onVideoStart(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoPause(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                                }

                                @Override
                                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                                }

                                @Override
                                public void onVideoCached(NativeExpressADView nativeExpressADView) {

                                }
                            });
                        }

                        // render() is called before the view is added. Existing children are
                        // removed first, so the container holds this ad alone.
                        nativeExpressADView.render();
                        if (container.getChildCount() > 0) {
                            container.removeAllViews();
                        }
                        container.addView(nativeExpressADView);


                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        // Clicks are reported through AdClickReporter and nothing else is done.
                        AdClickReporter.report();
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        // The container is emptied and set to GONE. Nothing in this method sets it
                        // back to visible, so after a close a later call adds its ad to a hidden
                        // container.
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }


                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                    }


                    // A failed request leaves the container exactly as it was.
                    @Override
                    public void onNoAD(AdError adError) {

                    }


                });
        // Video ads always autoplay and start muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true)
                .build();
        mADManager.setVideoOption(videoOption);

        mADManager.loadAD(1);

    }

    /**
     * context is cast to Activity, so passing any other Context throws ClassCastException. Any
     * earlier interstitial is closed and destroyed before the new one replaces it in iad.
     */
    public static void showInterstitialAd(Context context, String unitId, final FullScreenAdCallback callback) {
        if (null != iad) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD((Activity) context, unitId, new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError adError) {
                // A failed request is reported to the caller as onClose, so a missing ad is
                // treated like one that has finished.
                Log.d("GDTAdUtils", "全屏视频⼴告请求失败" + adError.getErrorCode() + adError.getErrorMsg());
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onADReceive() {
                // Shows the ad as soon as it arrives, but only while iad reports itself valid;
                // otherwise nothing is shown and the callback is not called here.
                if (iad.isValid()) {
                    iad.show();
                }
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADClicked() {
                AdClickReporter.report();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                // onClose reaches the caller only when iad is still valid. Because iad is static,
                // after another call has replaced it this checks the newer ad.
                if (iad.isValid()) {
                    if (callback != null) {
                        callback.onClose();
                    }
                }
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
                // A render failure is handled like a missing ad: the caller gets onClose.
                Log.d("GDTAdUtils", "全屏视频⼴告请求失败" + "onRenderFail");
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        // Autoplay is always on here too, but unlike the native path no muted setting is applied.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .build();

        iad.setVideoOption(option);
        // Loading is asynchronous, and onADReceive above shows the ad when it arrives.
        iad.loadAD();
    }


}
