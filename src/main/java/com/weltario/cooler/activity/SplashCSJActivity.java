/*
 * Runs the launch screen: it refreshes the server session values, asks for agreement on first
 * launch, then tries a chain of splash ads before opening MainTabActivity. initData calls
 * getConfig, which always ends in showFirstDialog; that leads to loadAdWithCallback, then loadAd,
 * which tries SplashAdManager first, then the KsAdSDK loader, then SplashAD. Every exit goes
 * through toJumpMain or jumpWhenCanClick, and both share the isJumpMain flag, so the main screen
 * is started at most once. Timers and the config request are kept in mSubscriptions, and onDestroy
 * disposes them along with any ad objects still held. onResume continues the flow when the user
 * comes back from a clicked ad.
 */
package com.weltario.cooler.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.splash.SplashAdLoad;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.weltario.cooler.MApp;
import com.weltario.cooler.net.EnpcryptionRetrofitWrapper;
import com.weltario.cooler.net.resp.InitResp;
import com.weltario.cooler.widget.dialog.PermissionRequestDialog;
import com.weltario.cooler.widget.pb.ZzHorizontalProgressBar;

import app.user.AppSettings;

import ads.AdInitializer;
import common.ViewHelper;

import ads.manager.SplashAdManager;

import presenter.Presenter;

import mvpview.IView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import app.support.StatusBarUtils;

/**
 * Fills in the AbsTemplateActivity hooks; the launch flow starts in initData and is driven
 * entirely by timers and ad-SDK callbacks.
 */
public class SplashCSJActivity extends AbsTemplateActivity {

    @Override
    public int getChildContentLayoutRes() {
        // Layout that holds splash_container, the progress bar and the text view bound below.
        return com.weltario.cooler.R.layout.activity_splash_two;
    }

    private static final String TAG = "SplashTwoActivity";

    /**
     * Every ad view is shown inside this container. Most loaders call removeAllViews first so only
     * one ad view is visible; the KsAdSDK paths add their view without clearing it.
     */
    @BindView(com.weltario.cooler.R.id.splash_container)
    public FrameLayout mSplashContainer;
    @BindView(com.weltario.cooler.R.id.pb_step)
    public ZzHorizontalProgressBar pbStep;

    @BindView(com.weltario.cooler.R.id.tv_fuli)
    public TextView tvFuli;





    //加载 穿山甲开屏 广告
    private SplashAdManager mAdSplashManager;
    private SplashAdManager mAdSplashManager2;


    private final int mTotalTime = 3500;


    /**
     * Holds every timer and network subscription started here, so onDestroy can dispose them and
     * no delayed callback runs against a finished activity.
     */
    public ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    /**
     * Set by toJumpMain and jumpWhenCanClick before they start MainTabActivity. Any later callback
     * that reaches either method returns at once, so the main screen opens only once.
     */
    private boolean isJumpMain = false;
    /**
     * Second guard, used only by goToMainActivity. Once it is set, that method returns even if
     * isJumpMain was never set.
     */
    private boolean isCSJJump = false;

    /**
     * Created only once, on first launch. Keeping the reference stops a second showFirstDialog
     * call from building a second dialog.
     */
    private PermissionRequestDialog permissionTipsDialogView;
    /**
     * 穿山甲sdk初始化回调
     */
    private final TTAdSdk.Callback mSettingConfigCallback = new TTAdSdk.Callback() {
        @Override
        public void success() {
            Log.i(TAG, "mSettingConfigCallback success");
            // The SDK init has finished, so ad loading is scheduled 10 ms later on the main
            // thread. The subscription is stored so it is disposed if the activity is destroyed
            // first.
            mSubscriptions.add(Observable.timer(10, MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            //加载广告
                            delayLoadAd();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }

        @Override
        public void fail(int code, String msg) {
            Log.e(TAG, "init fail" + code + msg);
            // Init failure takes the same path as success: loading still goes ahead after 10 ms,
            // and the ad chain's own failure callbacks lead on to the main screen.
            mSubscriptions.add(Observable.timer(10, MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {

                            delayLoadAd();

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }
    };

    /**
     * Entry to the first ad chain. If isCanAd(true) refuses ads, the user goes straight to the
     * main screen and no ad SDK is touched.
     */
    private void loadAd() {

        if(MApp.getInstance().isCanAd(true)){
            loadSplashAdGroMore();
        }else{
            goToMainActivity();
        }
    }

    /**
     * Called from the config callback and from both loadAdWithCallback timers; it simply forwards
     * to loadAd.
     */
    private void delayLoadAd() {
        loadAd();
    }

    /**
     * Shared exit guard: the first call sets isJumpMain and every later call does nothing. It
     * skips the isFinish and isCSJJump checks that goToMainActivity makes.
     */
    private void toJumpMain() {
        if (isJumpMain) {
            return;
        }
        isJumpMain = true;

        // finish() after startActivity removes the splash from the back stack, so pressing back on
        // the main screen does not return here.
        startActivity( new Intent(this, MainTabActivity.class));
        finish();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The splash is full screen, so the base template's title bar is hidden.
        getAbsTitleBarHelp().hideTitleBar();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the display on while ads load and play, and makes the status bar translucent so
        // the ad can reach the top edge.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.applyTranslucentStatusBar(this,null);
    }




    @Override
    public Presenter createPresenter() {
        // No presenter is created; all the logic of this screen lives in the activity itself.
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public void initData() {
        getConfig();

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for BACK and HOME consumes the event, so the default back handling, which
        // would finish the activity, never runs during the splash. Other keys go to the base
        // class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 跳转主页面
     */
    private void goToMainActivity() {
        // 后台finish当前
        if (isFinish()) {
            return;
        }
        if (isCSJJump) {
            //防止多次回调重复跳转
            return;
        }

        // Both flags end up set on this path: isCSJJump here, and isJumpMain inside toJumpMain.
        isCSJJump = true;
        toJumpMain();
    }

    public boolean isFinish() {
        // When this activity is not the root of its task and was opened by the launcher's
        // MAIN/LAUNCHER intent, the app's task already exists. The splash then finishes itself and
        // returns true, and goToMainActivity does not start a second main screen.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && mainIntent.getAction() != null && mainIntent.getAction().equals(Intent.ACTION_MAIN)) {
                finish();
                return true;
            }
        }
        return false;
    }


    private void showFirstDialog() {
      // On first launch the agreement dialog must be accepted before any config or ad work
      // happens. On later launches loading starts at once.
      if(AppSettings.getInstance().isFirstLaunch()) {
          // If the dialog already exists on a first launch, nothing more happens here; the
          // existing dialog's callbacks drive the flow.
          if (permissionTipsDialogView == null) {
           permissionTipsDialogView   = new PermissionRequestDialog(mContext, new PermissionRequestDialog.DialogCallback() {
                    @Override
                    public void onCancel() {
                        // Declining shows a notice and closes the splash, so the app cannot be
                        // used until the terms are accepted.
                        Toast.makeText(getApplicationContext(),"阅读并同意协议后才能正常使用",Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onSubmit() {

                        // After acceptance, a 100 ms timer moves the work onto the main thread.
                        // Whichever way the check inside goes, loadAdWithCallback runs next.
                        mSubscriptions.add(Observable.timer(100, MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // initConfig runs only after the user agrees and before any ad request, so
                        // the app's setup does not happen before acceptance.
                        MApp.getInstance().initConfig();
                        if (!AppSettings.getInstance().isAdRemoved() && (!MApp.getInstance().isCanAd(true)|| AppSettings.getInstance().getTodayNumber()<=0)) {
                            loadAdWithCallback();
                        }else{
                            loadAdWithCallback();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
                    }
                });
                permissionTipsDialogView.show();

            }
        }else{
            // On a repeat launch both branches call loadAdWithCallback, so the flow is the same
            // whether or not ads were removed.
            if (AppSettings.getInstance().isAdRemoved()) {
                loadAdWithCallback();
            }else {
                loadAdWithCallback();
            }
        }
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAdGroMore() {
        Log.i(TAG, "loadSplashAdGroMore");
        // First link of chain one. A load or render failure falls back to
        // requestSplashScreenKSAdOne, a rendered ad is placed in the container, and closing the ad
        // leaves the splash.
        mAdSplashManager = new SplashAdManager(this, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.i(TAG, "onSplashLoadFail");
                // Render failure below falls back the same way, so either failure moves on to the
                // KsAdSDK loader.
                requestSplashScreenKSAdOne();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.i(TAG, "onSplashRenderFail");
                requestSplashScreenKSAdOne();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashRenderSuccess");
                // The SDK's view is prepared with ViewHelper.showAdView and then replaces whatever
                // the container held.
                View splashAdView = ad.getSplashView();
                ViewHelper.showAdView(splashAdView);
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashAdView);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

                Log.i(TAG, "onSplashLoadSuccess");
            }
        }, new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.i(TAG, "onSplashAdShow");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.i(TAG, "onSplashAdClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.i(TAG, "onSplashAdClose" + closeType);
                // closeType 1 goes straight through toJumpMain. Any other value goes through
                // goToMainActivity, which first applies the isFinish and isCSJJump checks.
                if (closeType == 1) {
                    toJumpMain();
                } else {
                    goToMainActivity();
                }
            }
        });
        // The load starts only after both listeners are attached, so no callback can be missed.
        mAdSplashManager.loadAd("102670576");
    }



    /**
     * 加载开屏广告
     */
    private void loadSplashAdGroMore2() {
        Log.i(TAG, "loadSplashAdGroMore2");
        // Second SplashAdManager, for chain two, with the same slot id as chain one. Its failures
        // fall back to requestSplashScreenGDTAdTwo instead of the KsAdSDK loader.
        mAdSplashManager2 = new SplashAdManager(this, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.i(TAG, "onSplashLoadFail2");
                requestSplashScreenGDTAdTwo();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.i(TAG, "onSplashRenderFail2");
                requestSplashScreenGDTAdTwo();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashRenderSuccess2");
                View splashAdView = ad.getSplashView();
                ViewHelper.showAdView(splashAdView);
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashAdView);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

                Log.i(TAG, "onSplashLoadSuccess2");
            }
        }, new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {

                // Chain two closes through toJumpMain for every closeType, unlike chain one.
                toJumpMain();
            }
        });

        mAdSplashManager2.loadAd( "102670576");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each destroy helper checks its own reference for null, so calling all four is fine when
        // only one loader, or none, ran.
        destroyOppoSplashAd();
        destroyVivoSplashAd();
        destroyHuaweiSplashAd();
        destroyHonorSplashAd();
        // Disposing stops pending timers from calling loadAd or startActivity after the screen is
        // gone. Clearing the list releases the observers.
        if (mSubscriptions != null) {
            for (Disposable disposable : mSubscriptions) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mSubscriptions.clear();
        }

    }

    /**
     * Last value passed to onADTick by SplashAD in requestSplashScreenGDTAdOne; onADDismissed
     * compares it with 1000.
     */
    private long onADTick = 0;
    /**
     * 是否是华为开屏广告点击，是否是回调成功
     */
    public boolean huaWeiAdIsSuccess = true;
    /**
     * Set when the SplashView ad is clicked; onResume reads it when the user comes back from
     * whatever the click opened.
     */
    public boolean isClickHuaWeiAd = false;
    @Override
    public void onResume() {
        super.onResume();
        // After a SplashView click, a failed load tries again through loadAdWithCallback if
        // isCanHAd(true) allows it; otherwise the user is sent to the main screen. A successful ad
        // always leads to the main screen.
        if (isClickHuaWeiAd) {
            if (huaWeiAdIsSuccess == false) {
                if (MApp.getInstance().isCanHAd(true)) {
                    loadAdWithCallback();
                }else{
                    goToMainActivity();
                }
            } else {
                goToMainActivity();
            }
        }
        // A click on the OPPO splash takes the user away; coming back moves straight on to the
        // main screen.
        if(isClickOppoAd){
            goToMainActivity();
        }
    }

    /**
     * 请求广点通开屏广告
     */
    public void requestSplashScreenGDTAdOne() {
        // Last link of chain one, reached only after the KsAdSDK loader fails. The fetch delay of
        // 0 is passed with the listener; showAd below starts the request and shows the ad in the
        // container.
        SplashAD splashAD = new SplashAD(mContext, "4048359915582471", new SplashADListener() {


            @Override
            public void onADDismissed() {

                // Example: if the last tick was 2500, then 2500 > 1000 and toJumpMain runs. If it
                // was 400, or no tick ever came (still 0), goToMainActivity runs with its extra
                // checks.
                if (onADTick > 1000) {
                    toJumpMain();
                } else {
                    goToMainActivity();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                Log.d(TAG, "开屏请求失败" + error.getErrorCode() + error.getErrorMsg());
                goToMainActivity();
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADTick(long l) {
                // Keeps only the most recent value; earlier ticks are overwritten.
                onADTick = l;
            }

            @Override
            public void onADExposure() {


            }

            @Override
            public void onADLoaded(long l) {

            }
        }, 0);
        // The container is cleared before showAd so a view left by an earlier link of the chain
        // does not stay under this ad.
        mSplashContainer.removeAllViews();
        splashAD.showAd(mSplashContainer);
    }

    public void requestSplashScreenGDTAdTwo() {
        // Last link of chain two. Dismissal and no-fill both end in toJumpMain, so this chain
        // always reaches the main screen from here.
        SplashAD splashAD = new SplashAD(mContext, "4048359915582471", new SplashADListener() {


            @Override
            public void onADDismissed() {
                toJumpMain();
            }

            @Override
            public void onNoAD(AdError error) {
                Log.d(TAG, "开屏请求失败" + error.getErrorCode() + error.getErrorMsg());
                 toJumpMain();
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onADExposure() {


            }

            @Override
            public void onADLoaded(long l) {

            }
        }, 0);
        mSplashContainer.removeAllViews();
        splashAD.showAd(mSplashContainer);
    }

    public void requestSplashScreenKSAd() {
        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        splashAdExtraData.setDisableShakeStatus(true);
        // The scene is built from the numeric position id 11812000093L; the extra data built above
        // is not part of this request.
        KsScene scene = new KsScene.Builder(11812000093L).build();

        // If the SDK has no load manager, there is nothing to request, so chain two moves on at
        // once to loadSplashAdGroMore2.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG,"load feed ks ad error : " + code + ", " + msg);
                    // A request error moves chain two on to its SplashAdManager link.
                    loadSplashAdGroMore2();
                }

                /**
                 * 广告数据请求成功回调
                 * 对应于loadSplashScreenAd方法中的SplashScreenAdListener
                 */
                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                    // The loaded ad gives its own view; the listener attached here decides where
                    // the user goes when the ad ends, is skipped or fails to show.
                    View view = ksSplashScreenAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        /*广告展示错误时执行，errCode 错误码，extra 错误信息*/
                        @Override
                        public void onAdShowError(int errCode, String extra) {
                            loadSplashAdGroMore2();
                        }

                        /*广告展示时执行*/
                        @Override
                        public void onAdShowStart() {
                        }

                        /*广告展示结束时执行*/
                        @Override
                        public void onAdShowEnd() {
                            // Both normal end and skip leave through jumpWhenCanClick, which
                            // shares isJumpMain with toJumpMain.
                            jumpWhenCanClick();
                        }

                        /*下载激活类广告，在下载 APK 前的确认弹窗展示时调用*/
                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        /*下载激活类广告，在下载 APK 前的确认弹窗隐藏时调用*/
                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        /*下载激活类广告，在下载 APK 前的确认弹窗关闭时调用*/
                        @Override
                        public void onDownloadTipsDialogCancel() {
                        }

                        /*广告点击时执行*/
                        @Override
                        public void onAdClicked() {
                        }

                        /*广告跳过时执行*/
                        @Override
                        public void onSkippedAd() {
                            jumpWhenCanClick();
                        }
                    });
                    view.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT)
                    );
                    mSplashContainer.addView(view);
                }

                /*广告数据请求结果回调*/
                @Override
                public void onRequestResult(int adNumber) {
                   Log.e(TAG,"load feed ks ad error :开屏\u2f34告\u2f34告请求填充 " + adNumber);
                }
            });
        } else {
            loadSplashAdGroMore2();
        }
    }

    /**
     * Second link of chain one, reached after SplashAdManager fails. It uses the same position id
     * as requestSplashScreenKSAd, but errors fall back to requestSplashScreenGDTAdOne.
     */
    public void requestSplashScreenKSAdOne() {
        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        splashAdExtraData.setDisableShakeStatus(true);
        KsScene scene = new KsScene.Builder(11812000093L).build();

        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG,"load feed ks ad error : " + code + ", " + msg);
                    // No fill or a request error hands chain one on to its last link.
                    requestSplashScreenGDTAdOne();
                }

                /**
                 * 广告数据请求成功回调
                 * 对应于loadSplashScreenAd方法中的SplashScreenAdListener
                 */
                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                    // Within chain one: a show error falls back to SplashAD, the normal end goes
                    // through goToMainActivity, and a skip goes through jumpWhenCanClick.
                    View view = ksSplashScreenAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        /*广告展示错误时执行，errCode 错误码，extra 错误信息*/
                        @Override
                        public void onAdShowError(int errCode, String extra) {
                            requestSplashScreenGDTAdOne();
                        }

                        /*广告展示时执行*/
                        @Override
                        public void onAdShowStart() {
                        }

                        /*广告展示结束时执行*/
                        @Override
                        public void onAdShowEnd() {

                            goToMainActivity();
                        }

                        /*下载激活类广告，在下载 APK 前的确认弹窗展示时调用*/
                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        /*下载激活类广告，在下载 APK 前的确认弹窗隐藏时调用*/
                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        /*下载激活类广告，在下载 APK 前的确认弹窗关闭时调用*/
                        @Override
                        public void onDownloadTipsDialogCancel() {
                        }

                        /*广告点击时执行*/
                        @Override
                        public void onAdClicked() {
                        }

                        /*广告跳过时执行*/
                        @Override
                        public void onSkippedAd() {
                            jumpWhenCanClick();
                        }
                    });
                    view.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT)
                    );
                    // The view is sized to fill the container and added on top of whatever it
                    // already holds.
                    mSplashContainer.addView(view);
                }

                /*广告数据请求结果回调*/
                @Override
                public void onRequestResult(int adNumber) {
                    Log.e(TAG,"load feed ks ad error :开屏\u2f34告\u2f34告请求填充 " + adNumber);
                }
            });
        } else {
            // Without a load manager, chain one ends here instead of trying SplashAD.
            goToMainActivity();
        }
    }


    /**
     * Set by the OPPO splash click callback and read in onResume.
     */
    public boolean isClickOppoAd= false;
    /**
     * 加载OPPO开屏
     */
    private void loadOppoAd() {
        // OPPO splash loader, started after a 300 ms timer on the main thread. Dismissal, failure
        // and any exception while building the ad all either start loadAdWithCallback or go to the
        // main screen, depending on isCanHAd(false).
        mSubscriptions.add(Observable.timer(300, MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        try {
                            // 创建开屏广告参数对象
                            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                                    .setFetchTimeout(5000) //开屏广告拉取超时时间
                                    .setShowPreLoadPage(false) // 是否展示默认转场页面
                                    .build();
                            // The SplashAd instance is kept in mOppoSplashAd so
                            // destroyOppoSplashAd can release it in onDestroy. Its constructor
                            // receives the Activity, the listener and the params built above.
                            mOppoSplashAd = new SplashAd((Activity) mContext, "4154462",new ISplashAdListener() {
                                @Override
                                public void onAdDismissed() {
                                    Log.d(TAG, "onAdDismissed");
                                    // After the OPPO ad closes, isCanHAd(false) decides whether to
                                    // run the standard ad flow through loadAdWithCallback or leave
                                    // the splash.
                                    if (MApp.getInstance().isCanHAd(false)) {
                                        loadAdWithCallback();
                                    }else{
                                        goToMainActivity();
                                    }
                                }

                                //广告展示
                                @Override
                                public void onAdShow(String s) {
                                    Log.d(TAG, "onAdShow");
                                }

                                //广告加载失败
                                @Override
                                public void onAdFailed(String s) {
                                    // This single-string failure callback only logs; the
                                    // two-argument form below is the one that moves the flow on.
                                    Log.d(TAG, "onAdFailed: " + s);
                                }

                                @Override
                                public void onAdShow() {
                                    Log.d(TAG, "onAdShow");
                                }

                                @Override
                                public void onAdClick() {
                                    // Recording the click lets onResume continue once the user
                                    // returns from the ad.
                                    isClickOppoAd = true;
                                }

                                //广告加载失败
                                @Override
                                public void onAdFailed(int i, String s) {
                                    Log.d(TAG, "onAdFailed: " + i + "  " + s);
                                    if (MApp.getInstance().isCanHAd(false)) {
                                        loadAdWithCallback();
                                    }else{
                                        goToMainActivity();
                                    }
                                }
                            }, splashAdParams);
                        } catch (Exception e) {
                            // Any exception thrown while building the ad is treated like a load
                            // failure, so the splash does not hang without an ad.
                            Log.d(TAG, "Exception: " + e.getMessage());
                            if (MApp.getInstance().isCanHAd(false)) {
                                loadAdWithCallback();
                            }else{
                                goToMainActivity();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * destroyAd is wrapped in try/catch so an SDK error cannot stop onDestroy from releasing the
     * other ads and timers. The field is cleared afterwards so a second call does nothing.
     */
    private void destroyOppoSplashAd() {
        if (mOppoSplashAd != null) {
            try {
                mOppoSplashAd.destroyAd();
            } catch (Exception e) {
                Log.d(TAG, "destroyOppoSplashAd Exception: " + e.getMessage());
            }
            mOppoSplashAd = null;
        }
    }

    private SplashAd mOppoSplashAd;

    /**
     * Vivo splash instance, kept so destroyVivoSplashAd can release it in onDestroy.
     */
    private UnifiedVivoSplashAd splashAd;
    /**
     * 加载Vivo开屏
     */
    private void loadVivoAd() {
        // Vivo splash loader, started after 300 ms on the main thread. Failure, countdown end and
        // skip all either start loadAdWithCallback or go to the main screen, depending on
        // isCanHAd(false).
        mSubscriptions.add(Observable.timer(300, MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // 创建开屏广告参数对象

                        AdParams.Builder builder = new AdParams.Builder("7af155b1d8334527b59ca989083f60c5");
                        // The fetch timeout is 5000 ms, the same as the OPPO loader's.
                        builder.setFetchTimeout(5000);
                        // 设置微信appid
                        builder.setWxAppid("YOUR_WX_APP_ID");
                        // 设置开屏方向
                        builder.setSplashOrientation(1);
                        AdParams adParams = builder.build();

                        // The listener is passed in with the params; loadAd below starts the
                        // request, and onAdReady later hands back the view to show.
                        splashAd = new UnifiedVivoSplashAd((Activity) mContext, new UnifiedVivoSplashAdListener() {
                            //vivo广告加载失败
                            @Override
                            public void onAdFailed(@NonNull VivoAdError vivoAdError) {
                                Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg());
                                if (MApp.getInstance().isCanHAd(false)) {
                                    loadAdWithCallback();
                                }else{
                                    goToMainActivity();
                                }
                            }

                            //vivo广告加载成功
                            @Override
                            public void onAdReady(@NonNull View view) {
                                Log.d(TAG, "onAdReady");
                                // The ready view replaces anything already in the container.
                                ViewHelper.showAdView(view);
                                mSplashContainer.removeAllViews();
                                mSplashContainer.addView(view);
                            }

                            //广告倒计时结束
                            @Override
                            public void onAdTimeOver() {
                                Log.d(TAG, "onAdTimeOver");
                                // The countdown end is handled like skip and failure, so every
                                // path out of the Vivo ad ends in the same decision.
                                if (MApp.getInstance().isCanHAd(false)) {
                                    loadAdWithCallback();
                                }else{
                                    goToMainActivity();
                                }
                            }

                            @Override
                            public void onAdClick() {
                                Log.d(TAG, "onAdClick");
                            }

                            @Override
                            public void onAdShow() {
                                Log.d(TAG, "onAdShow");

                            }

                            @Override
                            public void onAdSkip() {

                                Log.d(TAG, "onAdSkip");
                                if (MApp.getInstance().isCanHAd(false)) {
                                    loadAdWithCallback();
                                }else{
                                    goToMainActivity();
                                }
                            }
                        }, adParams);
                        splashAd.loadAd();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void destroyVivoSplashAd() {
        if (splashAd != null) {
            try {
                splashAd.destroy();
            } catch (Exception e) {
                Log.d(TAG, "destroyOppoSplashAd Exception: " + e.getMessage());
            }
            splashAd = null;
        }
    }

    /**
     * Honor load request, cleared by destroyHonorSplashAd.
     */
    private SplashAdLoad load = null;
    /**
     * 荣耀开屏ads
     */
    private void loadHonorAd() {
        // Honor splash loader, started after 200 ms on the main thread. On success the express ad
        // is branded with the launcher icon and app name, then shown; load failure or impression
        // failure either starts loadAdWithCallback or goes to the main screen, depending on
        // isCanHAd(false).
        mSubscriptions.add(Observable.timer(200, MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        AdSlot adSlot = new AdSlot.Builder()
                                .setSlotId("2057347288351375360")// splash slot id
                                .setLoadType(-1)
                                .build();

                        SplashAdLoadListener listener = new SplashAdLoadListener() {
                            @Override
                            public void onFailed(String code, String msg) {
                                Log.i(TAG, "onFailed: code: " + code + ", errorMsg: " + msg);
                                if (MApp.getInstance().isCanHAd(false)) {
                                    loadAdWithCallback();
                                }else{
                                    goToMainActivity();
                                }
                            }

                            @Override
                            public void onLoadSuccess(SplashExpressAd expressAd) {
                                Log.i(TAG, "onLoadSuccess, ad load success");
                                // mRootView is inherited from the base template. If it is null the
                                // ad is dropped and no other path is taken from this callback.
                                if (mRootView == null) {
                                    Log.e(TAG, "onLoadSuccess, mRootView is null");
                                    return;
                                }
                                Log.i(TAG, "onLoadSuccess isCachedData = " + expressAd.isCachedData());
                                View adView = expressAd.getExpressAdView();
                                //设置应用图标
                                expressAd.setLogoResId(R.mipmap.ic_launcher);
                                //设置应用名称
                                expressAd.setMediaNameString(getString(R.string.app_name));
                                expressAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClicked() {
                                        super.onAdClicked();
                                        Log.i(TAG, " AdListener#onAdClicked");
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        Log.i(TAG, "AdListener#onAdImpression");
                                    }

                                    @Override
                                    public void onAdImpressionFailed(int errorCode, String errorMsg) {
                                        Log.i(TAG, "AdListener#onAdImpressionFailed#msg:" + errorMsg);
                                        if (MApp.getInstance().isCanHAd(false)) {
                                            loadAdWithCallback();
                                        }else{
                                            goToMainActivity();
                                        }
                                    }

                                    @Override
                                    public void onAdSkip(int skipType) {
                                        super.onAdSkip(skipType);
                                        Log.i(TAG, "AdListener#onAdSkip");
                                        // A skip goes straight through goToMainActivity without
                                        // checking isCanHAd.
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onMiniAppStarted() {
                                        Log.i(TAG, "AdListener#onMiniAppStarted");
                                    }
                                });
                                // The listener is attached before the view goes into the
                                // container, so no event from it is missed.
                                ViewHelper.showAdView(adView);
                                mSplashContainer.removeAllViews();
                                mSplashContainer.addView(adView);
                            }
                        };

                        load = new SplashAdLoad.Builder().setSplashAdLoadListener(listener).setAdSlot(adSlot).build();
                        load.loadAd();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Only drops the reference; no release call is made on the load object.
     */
    private void destroyHonorSplashAd() {
        if (load != null) {
            load = null;
        }
    }


    /**
     * Huawei SplashView, created inside loadHuaWeiAd and destroyed in destroyHuaweiSplashAd.
     */
    private SplashView splashView = null;
    private void loadHuaWeiAd() {
        mSubscriptions.add(Observable.timer(100, MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // The SplashView is created after a 100 ms timer, on the main thread, and
                        // stored in the field so the callbacks and onDestroy can reach it.
                        splashView = new SplashView(mContext);
                        AdParam.Builder adParamBuilder = new AdParam.Builder();
                        BiddingParam biddingParam = new BiddingParam();
                        // A bidding parameter is attached under the same slot id that load uses
                        // below.
                        adParamBuilder.addBiddingParamMap("v25g73lkl9", biddingParam);
                        SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
                            @Override
                            public void onAdLoaded() {
                                //广告加载成功
                                Log.e(TAG, "hua onAdLoaded");
                                BiddingInfo biddingInfo = splashView.getBiddingInfo();//获取竞价信息
                                if(biddingInfo != null){
                                    Log.e(TAG, "hua onAdLoaded getPrice:" + biddingInfo.getPrice());//获取价格
                                }
                                // Marks the load as a success; onResume and onAdDismissed use this
                                // flag to choose between trying again and leaving.
                                huaWeiAdIsSuccess = true;
                                //广告加载成功后，将创建好的SplashView对象add到App的广告容器中
                                ViewHelper.showAdView(splashView);
                                mSplashContainer.removeAllViews();
                                mSplashContainer.addView(splashView);
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                Log.e(TAG, "hua onAdFailedToLoad"+errorCode);
                                // A failed load only clears the flag. The flow then moves on from
                                // onAdDismissed, or from onResume after a click.
                                huaWeiAdIsSuccess = false;
                            }

                            @Override
                            public void onAdDismissed() { // 开屏广告展示完成时回调
                                Log.e(TAG, "hua onAdDismissed");

                                // After a failed load the standard flow is retried if
                                // isCanHAd(true) allows it; a successful ad always ends at the
                                // main screen.
                                if(huaWeiAdIsSuccess==false){
                                    if (MApp.getInstance().isCanHAd(true)) {
                                        loadAdWithCallback();
                                    }else{
                                        goToMainActivity();
                                    }
                                }else {
                                    goToMainActivity();
                                }

                            }
                        };
                        splashView.setAdDisplayListener(new SplashAdDisplayListener() {
                            @Override
                            public void onAdShowed() { //广告展示出来时回调该接口
                            }

                            @Override
                            public void onAdClick() { //广告被用户点击时回调该接口
                                // Recording the click lets onResume decide what to do when the
                                // user comes back.
                                isClickHuaWeiAd = true;
                            }
                        });
                        //设置开屏广告的屏幕方向
                        setRequestedOrientation(1);
                        //设置声音焦点参数
                        splashView.setAudioFocusType(1);
                        // The orientation value 1 set above is
                        // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. The listeners are all attached
                        // before load starts.
                        splashView.load("v25g73lkl9", 1, adParamBuilder.build(), splashAdLoadListener);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
    /**
     * Same pattern as the OPPO cleanup: an SDK exception is logged and the reference is cleared
     * either way.
     */
    private void destroyHuaweiSplashAd() {
        if (splashView != null) {
            try {
                splashView.destroyView();
            } catch (Exception e) {
                Log.d(TAG, "destroyOppoSplashAd Exception: " + e.getMessage());
            }
            splashView = null;
        }
    }

    /**
     * Same guard as toJumpMain; it reads and sets the same isJumpMain flag, so whichever runs
     * first wins.
     */
    private void jumpWhenCanClick() {
        if (isJumpMain) {
            return;
        }
        isJumpMain = true;
        startActivity(new Intent(SplashCSJActivity.this, MainTabActivity.class));
        finish();
    }

    /**
     * Entry to chain two: if isCanAd(true) allows ads, the KsAdSDK loader starts the chain;
     * otherwise the user goes straight to the main screen.
     */
    private void load2ad() {
        if(MApp.getInstance().isCanAd(true)){
            requestSplashScreenKSAd();
        }else{
            jumpWhenCanClick();
        }
    }

    /*
     * 开屏拉起应用
     */
    private void loadAdWithCallback() {
            // First timer, after 100 ms: if ads are allowed and the ad config is ready, loading
            // starts at once; if not, the config is requested and mSettingConfigCallback starts
            // loading when it answers.
            SplashCSJActivity.this.mSubscriptions.add(Observable.timer(100, MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            if(MApp.getInstance().isCanAd(true)){
                                //获取config.如果有，直接拉取广告。如果没有，重新请求接口
                                if (AdInitializer.isConfigReady()) {
                                    Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
                                    // 重走广告加载流程
                                    delayLoadAd();
                                } else {
                                    Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
                                    // The callback's success and fail both schedule delayLoadAd,
                                    // so an answer of either kind leads on to loading.
                                    AdInitializer.requestConfig(mSettingConfigCallback);
                                }
                            }else{
                                goToMainActivity();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
            // Second timer, after 300 ms. It acts only if the config is still not ready, and then
            // starts loading or leaves without waiting for requestConfig to answer.
            SplashCSJActivity.this.mSubscriptions.add(Observable.timer(300, MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            // If the config became ready by now, this timer does nothing; the
                            // first timer has already started loading.
                            if (!AdInitializer.isConfigReady()) {
                                if(MApp.getInstance().isCanAd(true)){
                                    delayLoadAd();
                                }else{
                                    goToMainActivity();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
    }


    /**
     * Refreshes the server session values when the saved key is close to expiry, then goes on to
     * showFirstDialog. Success, error and a still-valid key all reach showFirstDialog.
     */
    private void getConfig() {
        // The expiry is taken as seconds and the stored time as milliseconds. Example: expiry 7200
        // gives 1000*(7200-3600) = 3,600,000 ms, so a refresh happens once more than an hour has
        // passed since the key was saved. An expiry of 3600 or less makes the threshold zero or
        // negative.
        if ((System.currentTimeMillis()-AppSettings.getInstance().getAesKeyTime())>1000*(AppSettings.getInstance().getAesKeyExpireTime()-3600)) {
            Log.i("tttt", "time:" + System.currentTimeMillis());
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                    .init()
                    .subscribe(new Consumer<InitResp>() {
                        @Override
                        public void accept(InitResp testResp) throws Exception {
                            Log.i("ttttttt", "TestResp tostring" + testResp.toString());
                            // Config items are replaced only when the response carries them;
                            // otherwise the existing ones stay.
                            if(testResp.configure!=null) {
                                MApp.getInstance().setConfigureItems(testResp.configure);
                            }
                            MApp.getInstance().setAeskey(testResp.aesKey);
                            // Saving the key, its save time and its expiry together gives the
                            // check above consistent values on the next launch.
                            AppSettings.getInstance().saveAesKey(testResp.aesKey);
                            AppSettings.getInstance().saveAesKeyTime(System.currentTimeMillis());
                            AppSettings.getInstance().saveAesKeyExpireTime(testResp.expiresIn);
                            // The offset is in seconds: local seconds minus the server timestamp.
                            // Example: local 1,000,100 and server 1,000,000 give 100.
                            Long time = System.currentTimeMillis()/1000;
                            MApp.getInstance().setDiffTime(time-testResp.timestamp);
                            showFirstDialog();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.i("ttttttt", "test throwable");
                            throwable.printStackTrace();
                            // A failed refresh does not block launch; the flow continues with
                            // whatever values are already stored.
                            showFirstDialog();
                        }
                    }));
        }else{
            showFirstDialog();
        }
    }
}
