/*
 * Routes clicks on server-supplied custom ads to their targets and reports clicks and impressions.
 * handleAdClick records a click through EnpcryptionRetrofitWrapper. It then either opens the ad
 * directly or first asks for confirmation in a dialog built from the ad's description. openAd
 * dispatches on the ad's numeric type to a WeChat mini program, an in-app web page, another app, a
 * full-screen video ad or the external browser. Video ads go through loadFullScreenAd, which keeps
 * one FullScreenAdManager in a static field. Request subscriptions are appended to a caller-owned
 * Disposable list so the caller can dispose them within its own lifecycle.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.cooler.MApp;
import com.weltario.cooler.activity.tbs.X5Activity;
import com.weltario.cooler.data.entity.customerad.CustomerAd;
import com.weltario.cooler.net.EnpcryptionRetrofitWrapper;
import com.weltario.cooler.widget.dialog.DoubleTipsDialogView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.manager.FullScreenAdManager;
import common.FullScreenAdCallback;
import toast.ToastUtils;
import dialog.DialogFactory;

public class CustomerAdUtils {

    public static List<CustomerAd> adList = new ArrayList<>();

    /**
     * Holds the current full-screen video loader; each loadFullScreenAd call releases and replaces
     * it, so this field refers to at most one loader at a time.
     */
    public static FullScreenAdManager fullScreenAd;
    public static HashMap<String, String> adCache = new HashMap<>();
    /**
     * Reports a click with code 2 (reportAdShown uses 1 for impressions) and then opens the ad.
     * When des is non-empty, the ad opens only after the user confirms the dialog, and cancelling
     * does nothing more. The click is reported whether or not the user goes on to open the ad.
     */
    public static void handleAdClick(final Context context, final CustomerAd ad, ArrayList<Disposable> list) {
        //更新点击量
        list.add(EnpcryptionRetrofitWrapper.getInstance().updateLookOrClick(ad.id, 2)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));

        if (!TextUtils.isEmpty(ad.des)) {
            final DoubleTipsDialogView dialogView = new DoubleTipsDialogView(context, ad.des);
            dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                @Override
                public void onClickCancel() {

                }

                @Override
                public void onClickSubmit() {
                    openAdFromDialog(context, ad);
                }
            });
            new DialogFactory.DialogBuilder(context).setContentView(dialogView).show();
        } else {
            openAd(context, ad);
        }
    }

    /**
     * 加载并展示全屏视频广告，广告关闭时调用回调
     * @param context
     * @param adId
     * @param callback
     */
    public static void loadFullScreenAd(final Context context, String adId, final FullScreenAdCallback callback){
        // Releasing the previous manager first keeps a repeated click from leaving an earlier
        // loader alive alongside the new one.
        if (fullScreenAd != null) {
            fullScreenAd.release();
            fullScreenAd = null;
        }
        TTAdNative.FullScreenVideoAdListener fullScreenAdListener = new TTAdNative.FullScreenVideoAdListener(){

            @Override
            public void onError(int code, String message) {
                Log.e("CustomerAdUtils", "load interaction ad error : " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.e("CustomerAdUtils", "load interaction ad success ! ");
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("CustomerAdUtils", "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("CustomerAdUtils", "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("CustomerAdUtils", "onAdClose");
                        if (callback != null) {
                            callback.onClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("CustomerAdUtils", "onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("CustomerAdUtils", "onSkippedVideo");
                    }
                });
                ttFullScreenVideoAd.showFullScreenVideoAd((Activity) context);

            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("CustomerAdUtils", "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d("CustomerAdUtils", "onFullScreenVideoCached");
            }
        };
        // The listener is handed to the manager before loadAd, so the load result reaches the
        // handlers defined above.
        fullScreenAd = new FullScreenAdManager((Activity) context, fullScreenAdListener, null);
        fullScreenAd.loadAd(adId);
    }



    public static void openAdFromDialog(final Context context, CustomerAd ad) {
        openAd(context, ad);
    }

    /**
     * A null ad or an unknown type does nothing. Type 1 launches a WeChat mini program named by
     * adId at adPath, 2 opens adPath in the in-app web page, 3 opens an installed app, 4 plays a
     * full-screen video for ad id adId, and 5 opens adPath in an external browser.
     */
    public static void openAd(final Context context, CustomerAd ad) {
        if (ad != null) {
            switch (ad.type) {
                //微信小程序
                case 1:
                    IWXAPI api = MApp.getInstance().getWxapi();
                    // Without the WeChat client installed, the user gets a toast and nothing is
                    // launched.
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.show("请先安装微信客户端！");
                        return;
                    }
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = ad.adId;
                    // A blank adPath is sent as an empty path rather than null.
                    if (TextUtils.isEmpty(ad.adPath)) {
                        req.path = "";
                    } else {
                        req.path = ad.adPath;
                    }
                    // The release build of the mini program is opened.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    iwxapi.sendReq(req);
                    break;
                //内嵌H5页面
                case 2:
                    Log.i("dddddddd", "customerAdInfo.adPath:"+ad.adPath);
                    X5Activity.startAct(context, ad.title, ad.adPath);
                    break;
                //打开已安装app
                case 3:
                    Log.i("dddddddd", "customerAdInfo.adPath:"+ad.adPath);
                    // The app counts as installed when a directory named after the package in adId
                    // exists under /data/data. In that case adPath is opened; otherwise
                    // adPathSpare is used, and if that is also empty nothing happens.
                    File f = new File("/data/data/" + ad.adId);
                    if(f.exists() && !TextUtils.isEmpty(ad.adPath)){
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.adPath)));
                    } else if (!TextUtils.isEmpty(ad.adPathSpare)) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.adPathSpare)));
                    }
                    break;
                //穿山甲SDK
                case 4:
                    // The close callback is empty, so nothing further happens after the video
                    // closes.
                    loadFullScreenAd(context, ad.adId, new FullScreenAdCallback() {
                        @Override
                        public void onClose() {

                        }
                    });
                    break;
                //外部浏览器
                case 5:
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.adPath)));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上报广告展示量
     * @param ad
     * @param list
     */
    public static void reportAdShown(CustomerAd ad, ArrayList<Disposable> list) {
        // Reports an impression with code 1; the subscription goes into the caller's list, and
        // both the result and any error are ignored.
        list.add(EnpcryptionRetrofitWrapper.getInstance().updateLookOrClick(ad.id, 1)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }
}
