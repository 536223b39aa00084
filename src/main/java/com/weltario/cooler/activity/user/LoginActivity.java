/*
 * Runs the login screen, which offers phone-and-password login and WX authorization login, both
 * gated on the agreement checkbox. Edits to either field and onResume re-evaluate whether the
 * login button is enabled and recolor it, while initView and onResume reapply the theme. Network
 * calls go through EnpcryptionRetrofitWrapper and are added to mSubscriptions. Success stores the
 * token in AppSettings and hands off to AccessGuard.onLoginComplete; failure hides the load dialog
 * and toasts the message. The WX result arrives as an RxBus event, so the activity registers in
 * initView and unregisters in onDestroy.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.valbefen.androidlib.utils.PhoneNumberUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.net.ESRetrofitUtil;
import com.weltario.cooler.net.EnpcryptionRetrofitWrapper;
import com.weltario.cooler.net.req.LoginRequest;
import com.weltario.cooler.net.resp.LoginResp;
import com.weltario.cooler.widget.CustomerToast;
import com.weltario.cooler.widget.dialog.CodeDialogView;
import com.weltario.cooler.widget.dialog.TipsPermissionDialogView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Locale;

import app.support.AccessGuard;
import app.support.AppUtils;
import app.support.Md5Utils;
import app.support.StatusBarUtils;
import app.support.ViewTinter;

import app.user.AppSettings;

import com.hwangjr.rxbus.RxBus;

import presenter.Presenter;

import mvpview.IView;

import util.SizeUtils;

import toast.ToastUtils;

import dialog.DialogFactory;

/**
 * mContext, mSubscriptions and the load dialog calls used below are not declared here and come
 * from AbsTemplateActivity.
 */
public class LoginActivity extends AbsTemplateActivity {

    /**
     * Agreement checkbox: neither login button proceeds directly while it is unchecked, and the
     * tips dialog's submit checks it before continuing.
     */
    @BindView(R.id.checkBox)
    public CheckBox checkBox;

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_pwd)
    public EditText etPwd;

    /**
     * Enabled only when both text fields are non-empty (see setBtEnable); its background is
     * redrawn to match that state.
     */
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    /**
     * Shows a 44dp icon above its text, set in initView.
     */
    @BindView(R.id.tv_wx_login)
    public TextView tvWxLogin;
    @BindView(R.id.ll_account)
    public LinearLayout llAccount;

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.act_login;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        getAbsTitleBarHelp().init();
    }

    /**
     * No presenter or MVP view is used; the screen calls the network wrapper itself.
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
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
        // Registering lets onWxCallBack receive WX_CALLBACK events. It is paired with the
        // unregister in onDestroy so a finished activity stops receiving them.
        RxBus.get().register(this);
        
        // 每次页面加载时重新应用主题
        applyLoginTheme();
        
        Drawable drawable= getResources().getDrawable(R.drawable.ic_zoom_logo);
        // setCompoundDrawables draws with the drawable's own bounds, so a 44dp square is set
        // first; without it the icon above the text would have empty bounds.
        drawable.setBounds(0,0, SizeUtils.dpToPx(44.0F),SizeUtils.dpToPx(44.0F));
        tvWxLogin.setCompoundDrawables(null,drawable,null,null);

        // Each keystroke in either field re-runs setBtEnable through refreshLoginButton, so the
        // button's state follows the fields live.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshLoginButton(LoginActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshLoginButton(LoginActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_login,R.id.tv_register,R.id.tv_wx_login,R.id.tv_user_protol,R.id.tv_privacy_protol,R.id.back})
    public void onClicked(View view) {
        // Dispatches by view id the taps from the six views wired in LoginActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_login: //账号登陆
                // Unchecked agreement: instead of logging in, a tips dialog is shown. Its submit
                // checks the box and then runs the same login; cancel does nothing.
                if (!checkBox.isChecked()) {
                    TipsPermissionDialogView dialogView=new TipsPermissionDialogView(mContext);
                    dialogView.setOnClickSubmitListener(new TipsPermissionDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            checkBox.setChecked(true);
                            triggerLogin(LoginActivity.this);
                            AccessGuard.handleClick(view);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new DialogFactory.DialogBuilder(mContext).setView(dialogView).show();
                }else {
                    doLogin();
                    AccessGuard.handleClick(view);
                }
                break;
            case R.id.tv_register:
                break;
            case R.id.tv_wx_login:
                // Same gate as the password login, ending in wxSignIn on submit.
                if (!checkBox.isChecked()) {
                    TipsPermissionDialogView dialogView=new TipsPermissionDialogView(mContext);
                    dialogView.setOnClickSubmitListener(new TipsPermissionDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            checkBox.setChecked(true);
                            triggerWxSignIn(LoginActivity.this);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new DialogFactory.DialogBuilder(mContext).setView(dialogView).show();
                }else {
                    wxSignIn();
                }
                break;
            case R.id.tv_user_protol:
                WebYXActivity.startActivity(mContext,"用户协议", "https://www.app-site.example/app/cooler_userAgreement.html");
                break;
            case R.id.tv_privacy_protol:
                WebYXActivity.startActivity(mContext,"隐私策略", "https://www.app-site.example/app/cooler_privacy.html");
                break;
        }
    }

    /**
     * 设置按钮
     */
    private void setBtEnable() {
        // Enabled means both phone and password text are non-empty. For example, a filled phone
        // with an empty password gives false and a grey button.
        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        boolean isEnable = true;
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            isEnable = false;
        }
        tvLogin.setEnabled(isEnable);
            // setEnabled runs before this try block. A failure while fetching or applying the
            // theme color therefore only skips the recolor and never leaves the button in the
            // wrong enabled state.
            try {
                int themeColor = AppUtils.getThemeColor(this);
                if (isEnable) {
                    ViewTinter.setRoundButtonBackground(tvLogin, themeColor); // 主题色
                } else {
                    ViewTinter.setRoundButtonBackground(tvLogin, 0xFFBDBDBD); // 灰色
                }
            } catch (Throwable ignored) {}
    }

    /**
     * 应用主题到登录页所有UI元素
     */
    private void applyLoginTheme() {
        // Recolors the whole content tree first, then restyles the login button and checkbox after
        // that pass so they end with their own treatment. Any Throwable is swallowed, so a theming
        // failure leaves default colors rather than crashing initView or onResume.
        try {
            int themeColor = AppUtils.getThemeColor(this);
            
            // 使用ViewTinter工具类应用主题
            View rootView = findViewById(android.R.id.content);
            if (rootView != null) {
                ViewTinter.applyThemeToView(rootView);
            }
            
            // 特殊处理登录按钮
            if (tvLogin != null) {
                // Picks the color from the button's current enabled state. At initView time that
                // is whatever the layout set, until setBtEnable first runs.
                if (tvLogin.isEnabled()) {
                    ViewTinter.setRoundButtonBackground(tvLogin, themeColor); // 主题色
                } else {
                    ViewTinter.setRoundButtonBackground(tvLogin, 0xFFBDBDBD); // 灰色
                }
            }
            
            // 复选框保持原背景，只改变色调
            if (checkBox != null) {
                ViewTinter.setButtonTint(checkBox, themeColor);
            }
            
        } catch (Throwable ignored) {}
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次页面显示时都重新应用主题
        applyLoginTheme();
        // Order matters: applyLoginTheme may color the button from a stale enabled state, so
        // setBtEnable runs last to set both state and color from the current field text.
        setBtEnable();
    }

    //发起登录
    private void doLogin() {
        final String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        // The format is checked before any dialog or request, so an invalid number only shows a
        // toast.
        if (!PhoneNumberUtils.isPhoneNumber(phone)) {
            CustomerToast.showToast(mContext, "手机号格式不正确", false);
            return;
        }
        showLoadDialog();
        final LoginRequest request = new LoginRequest();
        request.phone = phone;
        // The password is sent as its MD5 digest from Md5Utils, lowercased with Locale.ROOT so the
        // result does not change with the device locale.
        request.password = Md5Utils.md5(pwd).toLowerCase(Locale.ROOT);
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doLogin(request)
                .subscribe(new Consumer<LoginResp>() {
                    @Override
                    public void accept(LoginResp resp) throws Exception {
                        hideLoadDialog();
                        // A successful password login is finished by onWxOrQQLoginSuccess, which
                        // saves resp.token, starts the channel upload and calls
                        // AccessGuard.onLoginComplete.
                        handleWxLoginSuccess(LoginActivity.this, resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // APIException supplies the server's code and message; any other error is
                        // reported with code "-1" and the throwable's own message. Both paths end
                        // in onLoginFail, which hides the load dialog.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException ex = (ESRetrofitUtil.APIException) throwable;
                            handleLoginFailure(LoginActivity.this, ex.code, ex.message);
                        } else {
                            handleLoginFailure(LoginActivity.this, "-1", throwable.getMessage());
                        }
                    }
                }));
    }


    //发起登录
    private void doLoginO() {
        final String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        if (!PhoneNumberUtils.isPhoneNumber(phone)) {
            CustomerToast.showToast(mContext, "手机号格式不正确", false);
            return;
        }
        showLoadDialog();
        final LoginRequest request = new LoginRequest();
        request.phone = phone;
        request.password = Md5Utils.md5(pwd).toLowerCase(Locale.ROOT);
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doLogin(request)
                .flatMap(new Function<LoginResp, ObservableSource<LoginResp>>() {
                    @Override
                    public ObservableSource<LoginResp> apply(final LoginResp loginResp) throws Exception {
                        if (!loginResp.verifyFlag) { //没有验证码，需要发验证码登录
                            return EnpcryptionRetrofitWrapper.getInstance().sendVerifySms(request)
                                    .flatMap(new Function<Object, ObservableSource<LoginResp>>() {
                                        @Override
                                        public ObservableSource<LoginResp> apply(Object aBoolean) throws Exception {
                                            return Observable.create(new ObservableOnSubscribe<LoginResp>() {
                                                @Override
                                                public void subscribe(ObservableEmitter<LoginResp> emitter) throws Exception {
                                                    emitter.onNext(loginResp);
                                                    emitter.onComplete();
                                                }
                                            });
                                        }
                                    });
                        } else { //不需要验证码直接登录
                            return Observable.create(new ObservableOnSubscribe<LoginResp>() {
                                @Override
                                public void subscribe(ObservableEmitter<LoginResp> emitter) throws Exception {
                                    emitter.onNext(loginResp);
                                    emitter.onComplete();
                                }
                            });
                        }
                    }
                }).subscribe(new Consumer<LoginResp>() {
                    @Override
                    public void accept(LoginResp resp) throws Exception {
                        handleLoginSuccess(LoginActivity.this, resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException ex = (ESRetrofitUtil.APIException) throwable;
                            handleLoginFailure(LoginActivity.this, ex.code, ex.message);
                        } else {
                            handleLoginFailure(LoginActivity.this, "-1", throwable.getMessage());
                        }
                    }
                }));
    }

    /**
     * Ends a failed attempt: hides the load dialog opened before the request and toasts the error
     * text.
     */
    private void onLoginFail(String code,String error) {
        hideLoadDialog();
        CustomerToast.showToast(mContext,error,false);
    }

    /**
     * Handles a login response by its verifyFlag. True completes the login straight away. False
     * stores resp.token, then shows a code dialog whose submit calls verifySmsAndUpdate. After
     * verification, success uploads channel info and completes with the new response. Failure or
     * cancel resets the saved token to empty, so an unverified token doesn't stay stored.
     */
    private void onLoginSuccess(final LoginResp resp) {
        hideLoadDialog();
        AppSettings.getInstance().setPhoneLogin(true);
        if (resp.verifyFlag) { //密码登录，无需弹窗
            AccessGuard.onLoginComplete(mContext, resp);
        } else {
            //将token预存起来
            AppSettings.getInstance().saveToken(resp.token);

            //弹中个验证码输入框，提交验证码后获取登录token
            CodeDialogView dialogView =new CodeDialogView(mContext);
            dialogView.setOnClickSubmitListener(new CodeDialogView.SubmitListener() {
                @Override
                public void onClickSubmit(String code) {
                    showLoadDialog();
                    // This request carries only the entered code, with no phone or password.
                    LoginRequest request = new LoginRequest();
                    request.code = code;
                    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().verifySmsAndUpdate(request)
                            .subscribe(new Consumer<LoginResp>() {
                                @Override
                                public void accept(final LoginResp resp) throws Exception {
                                    hideLoadDialog();
                                    //绑定设备码和渠道
                                    triggerUploadChannelInfo(LoginActivity.this);
                                    AccessGuard.onLoginComplete(mContext, resp);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    hideLoadDialog();
                                    //清空token
                                    AppSettings.getInstance().saveToken("");
                                    if (throwable instanceof ESRetrofitUtil.APIException) {
                                        ESRetrofitUtil.APIException ex = (ESRetrofitUtil.APIException) throwable;
                                        handleLoginFailure(LoginActivity.this, ex.code, ex.message);
                                    } else {
                                        handleLoginFailure(LoginActivity.this, "-1", throwable.getMessage());
                                    }
                                }
                            }));
                }

                @Override
                public void onClickCancel() {

                      AppSettings.getInstance().saveToken("");
                }
            });
            new DialogFactory.DialogBuilder(getContext()).setView(dialogView).show();
        }
    }

    /**
     * Finishes a login from a server response: marks it as not a phone login, saves resp.token,
     * fires the channel upload and calls onLoginComplete. The token is stored before the upload
     * and the hand-off run.
     */
    private void onWxOrQQLoginSuccess(LoginResp resp) {
        hideLoadDialog();
        AppSettings.getInstance().setPhoneLogin(false);
        AppSettings.getInstance().saveToken(resp.token);
        //绑定设备码和渠道
        uploadChannelInfo();
        AccessGuard.onLoginComplete(mContext, resp);
    }



    /**
     *  微信登录
     */
    private void wxSignIn() {
        // Without the WX client installed, it toasts and returns before any dialog is shown.
        if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
            ToastUtils.show("请先安装微信客户端再授权登录！");
            return;
        }
        // The load dialog opened here is closed by onWxCallBack for denied, cancelled or
        // successful results.
        showLoadDialog();
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        boolean sendReq = MApp.getInstance().getWxapi().sendReq(req);
        // A false return means the request wasn't sent, so no callback is waited for and the
        // dialog is closed here.
        if (!sendReq) {
            hideLoadDialog();
        }
    }

    /**
     * Receives the WX response posted on RxBus under WX_CALLBACK, delivered on the main thread so
     * dialogs and toasts can be touched directly.
     */
    @Subscribe(
            tags = {@Tag("WX_CALLBACK")},
            thread = EventThread.MAIN_THREAD
    )
    public void onWxCallBack(BaseResp resp) {

        if (resp == null) {
            return ;
        }
        // Denied and cancelled results close the dialog with a toast; ERR_OK exchanges the auth
        // code with the server.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                hideLoadDialog();
                CustomerToast.showToast(mContext, "登录被拒绝", false);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                hideLoadDialog();
                CustomerToast.showToast(mContext, "登录被取消", false);
                break;
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                String code = ((SendAuth.Resp)resp).code;
                LoginRequest request = new LoginRequest();
                request.code = code;
                // doLoginType trades the code for a LoginResp. Success ends in
                // onWxOrQQLoginSuccess, which also closes the dialog still open from wxSignIn, and
                // errors map to onLoginFail as in doLogin.
                mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doLoginType(request)
                        .subscribe(new Consumer<LoginResp>() {
                            @Override
                            public void accept(LoginResp resp) throws Exception {
                                handleWxLoginSuccess(LoginActivity.this, resp);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (throwable instanceof ESRetrofitUtil.APIException) {
                                    ESRetrofitUtil.APIException ex = (ESRetrofitUtil.APIException) throwable;
                                    handleLoginFailure(LoginActivity.this,ex.code,ex.message);
                                } else {
                                    handleLoginFailure(LoginActivity.this,"-1",throwable.getMessage());
                                }
                            }
                        }));
                break;
        }
    }


    /**
     * 上传渠道信息，绑定数据
     */
    private void uploadChannelInfo() {
        // Fire-and-forget: both result and error are ignored, and the login flow does not wait for
        // it. Supplying an error consumer keeps a failed upload from reaching RxJava's global
        // error handler.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().uploadChannelInfo(mContext)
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


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so a late WX_CALLBACK event can't reach a destroyed
        // activity.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * 主动触发登录
     */
    public static void triggerLogin(LoginActivity activity) {
        activity.doLogin();
    }

    public static void handleLoginFailure(LoginActivity activity, String code, String error) {
        activity.onLoginFail(code, error);
    }

    public static void handleLoginSuccess(LoginActivity activity, LoginResp resp) {
        activity.onLoginSuccess(resp);
    }

    public static void handleWxLoginSuccess(LoginActivity activity, LoginResp resp) {
        activity.onWxOrQQLoginSuccess(resp);
    }

    public static void refreshLoginButton(LoginActivity activity) {
        activity.setBtEnable();
    }

    public static void triggerUploadChannelInfo(LoginActivity activity) {
        activity.uploadChannelInfo();
    }

    public static void triggerWxSignIn(LoginActivity activity) {
        activity.wxSignIn();
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent=new Intent(context,LoginActivity.class);
        context.startActivity(intent);
    }
}
