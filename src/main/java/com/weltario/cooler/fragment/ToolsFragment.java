/*
 * Shows a set of tool entries and routes each tap either to a local screen or to a WeChat mini
 * program. Local entries start an activity, and five of them first return early when
 * AccessGuard.isBlocked is true. The five mini-program entries require WeChat to be installed.
 * They launch at once when MApp allows both isCanAd(true) and isCanHAd(true), and otherwise only
 * after the user confirms a tips dialog. The fragment also stays registered with RxBus from
 * initData to onDestroy, and after a permission result it binds CleanService, whose connection
 * starts a recommended scan if storage permission is granted.
 */
package com.weltario.cooler.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.activity.clean.CleanBatteryInfoActivity;
import com.weltario.cooler.activity.clean.CleanVeryBattery;
import com.weltario.cooler.activity.cooler.CheckTempActivity;
import com.weltario.cooler.activity.cooler.HygrometerActivity;
import com.weltario.cooler.activity.cooler.LightMeterActivity;
import com.weltario.cooler.activity.user.AppInfoActivity;
import com.weltario.cooler.activity.user.AppManagerActivity;
import com.weltario.cooler.activity.user.FlashlightActivity;
import com.weltario.cooler.activity.user.NotificationCleanActivity;
import com.weltario.cooler.activity.user.QuickLockActivity;
import com.weltario.cooler.activity.user.SirenActivity;
import com.weltario.cooler.service.CleanService;
import com.weltario.cooler.widget.dialog.DoubleTipsDialogView;

import com.hwangjr.rxbus.RxBus;

import app.support.AccessGuard;
import app.support.AppUtils;
import app.support.ViewTheme;

import toast.ToastUtils;

import dialog.DialogFactory;

import presenter.Presenter;

import mvpview.IView;

public class ToolsFragment extends AbsTemplateTitleBarFragment {
    /**
     * No presenter is supplied; this hook and getIView both return null.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }


    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public int getChildViewLayoutRes() {
        return R.layout.mine_fragment_collect;
    }


    /**
     * ButterKnife routes all sixteen listed ids to this method, and the switch has one case per
     * id. An id added to the annotation without a case does nothing when tapped.
     */
    @OnClick({R.id.ll_glass_clean, R.id.ll_lever_clean, R.id.ll_cooler_wx, R.id.ll_cooler_browser, R.id.ll_cooler_game, R.id.ll_cooler_wx_assistant, R.id.ll_cooler_tool, R.id.ll_cooler_cpu, R.id.ll_cooler_phone_app, R.id.ll_cooler_top, R.id.ll_cooler_proce, R.id.ll_cooler_charge, R.id.ll_cooler_lock_screen, R.id.ll_cooler_flash, R.id.ll_cooler_noise, R.id.ll_cooler_siren})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Read each target from its case rather than from the id: ll_cooler_proce opens
            // CleanVeryBattery, ll_cooler_top opens CleanBatteryInfoActivity, ll_cooler_wx opens
            // CheckTempActivity, ll_cooler_game opens HygrometerActivity and ll_cooler_tool opens
            // LightMeterActivity.
            case R.id.ll_cooler_proce:
                // When AccessGuard.isBlocked reports true, the tap is swallowed with no feedback.
                // Only these five activity entries are gated this way.
                if (AccessGuard.isBlocked(mContext)) { return; }

                Intent intent = new Intent(mContext, CleanVeryBattery.class);
                startActivity(intent);
                break;
            case R.id.ll_cooler_top:
                if (AccessGuard.isBlocked(mContext)) { return; }

                Intent intent1 = new Intent(mContext, CleanBatteryInfoActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_cooler_wx:
                if (AccessGuard.isBlocked(mContext)) { return; }

                Intent intent3 = new Intent(mContext, CheckTempActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_cooler_game:
                if (AccessGuard.isBlocked(mContext)) { return; }

                Intent intent4 = new Intent(mContext, HygrometerActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_cooler_tool:
                if (AccessGuard.isBlocked(mContext)) { return; }

                Intent intent6 = new Intent(mContext, LightMeterActivity.class);
                startActivity(intent6);
                break;
            // These entries call each activity's static startAct and skip the AccessGuard check.
            // ll_cooler_charge opens AppInfoActivity and ll_cooler_noise opens
            // NotificationCleanActivity.
            case R.id.ll_cooler_phone_app:
                AppManagerActivity.startAct(mContext);
                break;
            case R.id.ll_cooler_lock_screen:
                QuickLockActivity.startAct(mContext);
                break;
            case R.id.ll_cooler_flash:
                //手电筒
                FlashlightActivity.startAct(mContext);
                break;
            case R.id.ll_cooler_noise:
                NotificationCleanActivity.startAct(mContext);
                break;
            case R.id.ll_cooler_siren:
                //警报器
                SirenActivity.startAct(mContext);
                break;
            case R.id.ll_cooler_charge:
                AppInfoActivity.startAct(mContext);
                break;
            case R.id.ll_cooler_cpu:
                // 可直接打开时跳转小程序，否则先弹窗确认
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信客户端！");
                    return;
                }
                // Both checks must pass for a direct launch, and both receive the argument true.
                // If either is false, the same request is sent only from the dialog's submit
                // callback.
                if (MApp.getInstance().isCanAd(true) && MApp.getInstance().isCanHAd(true)){
                    // A fresh IWXAPI is created for each launch instead of reusing MApp's
                    // instance. The request names the mini program by userName and asks for its
                    // release build.
                    IWXAPI wxApi= WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req= new WXLaunchMiniProgram.Req();
                    req.userName="YOUR_MINI_PROGRAM_ID_1";
                    req.path="";
                    req.miniprogramType= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    wxApi.sendReq(req);
                }else {
                    // The dialog text comes from a string resource specific to this entry.
                    // Cancelling sends no request.
                    DoubleTipsDialogView tipsDialogView = new DoubleTipsDialogView(mContext, getString(R.string.mail_box_tips));
                    tipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            // Must stay identical to the direct-launch request above, since both
                            // branches open the same mini program.
                            IWXAPI wxApi= WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req= new WXLaunchMiniProgram.Req();
                            req.userName="YOUR_MINI_PROGRAM_ID_1";
                            req.path="";
                            req.miniprogramType= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            wxApi.sendReq(req);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    // DialogFactory wraps the tips view and shows it, and the click handler then
                    // returns. The launch happens later, only if the user submits.
                    new DialogFactory.DialogBuilder(getContext())
                            .setView(tipsDialogView)
                            .show();
                }
                break;
            // The next four cases repeat the ll_cooler_cpu flow with their own userName and tips
            // string. ll_glass_clean uses the _2 userName with glass_clean_tips, ll_lever_clean
            // uses _3 with lever_clean_tips, ll_cooler_browser uses _4 with cooler_browser_tips,
            // and ll_cooler_wx_assistant uses _5 with cooler_wx_assistant_tips.
            case R.id.ll_glass_clean:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信客户端！");
                    return;
                }
                // Same gate as ll_cooler_cpu. Keep the direct and dialog requests on the _2
                // userName together.
                if (MApp.getInstance().isCanAd(true) && MApp.getInstance().isCanHAd(true)){
                    IWXAPI wxApi= WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req= new WXLaunchMiniProgram.Req();
                    req.userName="YOUR_MINI_PROGRAM_ID_2";
                    req.path="";
                    req.miniprogramType= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    wxApi.sendReq(req);
                }else {
                    DoubleTipsDialogView tipsDialogView = new DoubleTipsDialogView(mContext, getString(R.string.glass_clean_tips));
                    tipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            IWXAPI wxApi= WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req= new WXLaunchMiniProgram.Req();
                            req.userName="YOUR_MINI_PROGRAM_ID_2";
                            req.path="";
                            req.miniprogramType= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            wxApi.sendReq(req);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new DialogFactory.DialogBuilder(getContext())
                            .setView(tipsDialogView)
                            .show();
                }
                break;
            case R.id.ll_lever_clean:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信客户端！");
                    return;
                }
                // Direct launch and dialog submit both use the _3 userName, so change them
                // together.
                if (MApp.getInstance().isCanAd(true) && MApp.getInstance().isCanHAd(true)){
                    IWXAPI wxApi= WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req= new WXLaunchMiniProgram.Req();
                    req.userName="YOUR_MINI_PROGRAM_ID_3";
                    req.path="";
                    req.miniprogramType= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    wxApi.sendReq(req);
                }else {
                    DoubleTipsDialogView tipsDialogView = new DoubleTipsDialogView(mContext, getString(R.string.lever_clean_tips));
                    tipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            IWXAPI wxApi= WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req= new WXLaunchMiniProgram.Req();
                            req.userName="YOUR_MINI_PROGRAM_ID_3";
                            req.path="";
                            req.miniprogramType= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            wxApi.sendReq(req);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new DialogFactory.DialogBuilder(getContext())
                            .setView(tipsDialogView)
                            .show();
                }
                break;
            case R.id.ll_cooler_browser:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信客户端！");
                    return;
                }
                // Direct launch and dialog submit both use the _4 userName, so change them
                // together.
                if (MApp.getInstance().isCanAd(true) && MApp.getInstance().isCanHAd(true)){
                    IWXAPI wxApi= WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req= new WXLaunchMiniProgram.Req();
                    req.userName="YOUR_MINI_PROGRAM_ID_4";
                    req.path="";
                    req.miniprogramType= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    wxApi.sendReq(req);
                }else {
                    DoubleTipsDialogView tipsDialogView = new DoubleTipsDialogView(mContext, getString(R.string.cooler_browser_tips));
                    tipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            IWXAPI wxApi= WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req= new WXLaunchMiniProgram.Req();
                            req.userName="YOUR_MINI_PROGRAM_ID_4";
                            req.path="";
                            req.miniprogramType= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            wxApi.sendReq(req);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new DialogFactory.DialogBuilder(getContext())
                            .setView(tipsDialogView)
                            .show();
                }
                break;
            case R.id.ll_cooler_wx_assistant:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtils.show("请先安装微信客户端！");
                    return;
                }
                // Direct launch and dialog submit both use the _5 userName, so change them
                // together.
                if (MApp.getInstance().isCanAd(true) && MApp.getInstance().isCanHAd(true)){
                    IWXAPI wxApi= WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req= new WXLaunchMiniProgram.Req();
                    req.userName="YOUR_MINI_PROGRAM_ID_5";
                    req.path="";
                    req.miniprogramType= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    wxApi.sendReq(req);
                }else {
                    DoubleTipsDialogView tipsDialogView = new DoubleTipsDialogView(mContext, getString(R.string.cooler_wx_assistant_tips));
                    tipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            IWXAPI wxApi= WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req= new WXLaunchMiniProgram.Req();
                            req.userName="YOUR_MINI_PROGRAM_ID_5";
                            req.path="";
                            req.miniprogramType= WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            wxApi.sendReq(req);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new DialogFactory.DialogBuilder(getContext())
                            .setView(tipsDialogView)
                            .show();
                }
                break;
        }

    }


    /**
     * Registers with RxBus after the base initialization, and onDestroy unregisters, so the
     * registration spans the fragment's lifetime.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
    }


    /**
     * The body runs only when both inherited flags isInit and isVisible are true, and only once,
     * guarded by isLoad. At present, setting isLoad is all it does.
     */
    @Override
    public void lazyLoad() {
        if (!isInit || !isVisible) {
            return;
        }
        if (isLoad) {
            return;
        }
        isLoad = true;
    }

    public void showAd() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the RxBus registration made in initData.
        RxBus.get().unregister(this);
        // Unbinds whenever bindService accepted the request, whether or not a binder has arrived.
        // Resetting isBind keeps a later call from unbinding twice.
        if (isBind) {
            requireActivity().unbindService(connection);
            isBind = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Every request code is handled the same way. When exactly one result arrives, the service is
     * bound whatever that result is. An empty result array, as for an interrupted request, binds
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length == 1) {
            final Intent service = new Intent(requireActivity(), CleanService.class);
            // isBind records whether bindService accepted the request, and onDestroy relies on it
            // to unbind. BIND_AUTO_CREATE creates the service if it is not running.
            isBind = requireActivity().bindService(service, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Main-looper handler used to defer the scan out of the connection callback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the service connects and null until then. startScanRecommend is reached only
     * through this field after connection.
     */
    private CleanService.CleanBinder cleanBinder = null;
    private boolean isBind = false;

    /**
     * Callbacks for the CleanService binding started in onRequestPermissionsResult.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires CleanService to return a CleanBinder from onBind; any other binder
            // type throws ClassCastException here.
            cleanBinder = (CleanService.CleanBinder) service;

            // If the connection arrives while the fragment is not visible, no scan starts, and
            // this callback does not retry it.
            if (isVisible()){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Storage permission is checked again here, because the bind happens for
                        // any single permission result, granted or not.
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            cleanBinder.startScanRecommend();
                        }
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    /**
     * Every resume applies the theme and window insets again and then sets the title text. All of
     * this is skipped while mRootView is null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mRootView != null) {
            ViewTheme.applyTheme(mRootView);
            AppUtils.applyWindowInsets(mRootView);
            // Any Throwable from the title lookup is swallowed, so a missing or differently typed
            // title view cannot break onResume.
            try {
                TextView title = mRootView.findViewById(R.id.tv_title);
                if (title != null) {
                    title.setText(R.string.tools_title);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
