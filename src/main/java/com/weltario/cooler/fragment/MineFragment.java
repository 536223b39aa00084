/*
 * Builds the "mine" tab, a fragment with a pull-to-refresh layout that shows the signed-in user's
 * avatar, nickname, ID and membership crown. It also holds an optional banner ad and a set of
 * entries that open settings, feedback, about, a dialog, or mini programs through the WeChat SDK.
 * initData registers with RxBus and applies theme colours, and onResume applies them again each
 * time. lazyLoad does the visible-tab work: on its first pass it attaches the refresh listener,
 * and when logged in it shows cached user data, requests fresh data and shows the crown. Network
 * results and RxBus USER_DATA_UPDATE events both end in showUserData, which also stops the refresh
 * animation.
 */
package com.weltario.cooler.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.valbefen.androidlib.widget.CircleImageView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.activity.AboutActivity;
import com.weltario.cooler.activity.user.FeedbackActivity;
import com.weltario.cooler.activity.user.MemberActivity;
import com.weltario.cooler.activity.user.UserSetActivity;
import com.weltario.cooler.data.entity.UserInfo;
import com.weltario.cooler.data.entity.UserMemberInfo;
import com.weltario.cooler.net.ESRetrofitUtil;
import com.weltario.cooler.net.EnpcryptionRetrofitWrapper;
import com.weltario.cooler.widget.CustomerToast;
import com.weltario.cooler.widget.dialog.DoubleTipsDialogView;
import com.weltario.cooler.widget.dialog.ZFBRedDialogView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.support.AppUtils;
import app.support.AccessGuard;
import app.support.ViewTheme;
import app.support.ViewTinter;

import toast.ToastUtils;

import dialog.DialogFactory;

import imageloader.ImageLoader;
import com.hwangjr.rxbus.RxBus;
import app.user.AppSettings;
import ad.AdHelper;

import presenter.Presenter;
import mvpview.IView;

/**
 * Extends a title-bar fragment template whose inherited members are used here: mRootView,
 * mContext, mSubscriptions, the isInit, isVisible and isLoad flags, and hideLoadDialog.
 */
public class MineFragment extends AbsTemplateTitleBarFragment {

    /**
     * Bound by ButterKnife from the layout. showUserData loads the avatar into it, and tapping it
     * opens the user settings screen after the access check.
     */
    @BindView(R.id.iv_head_img)
    public CircleImageView ivHeadImg;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    /**
     * Pull-to-refresh container. Its listener is attached once in loadData, and the success,
     * failure and display paths each call finishRefresh on it.
     */
    @BindView(R.id.srl_view)
    public SmartRefreshLayout mSrlView;
    /**
     * Crown badge whose image showMember picks from the member tag. When the tag matches none of
     * the five known values, it keeps its current visibility and image.
     */
    @BindView(R.id.iv_huang_guan)
    public ImageView ivHuangGuan;
    @BindView(R.id.ll_reward)
    public LinearLayout llReward;
    @BindView(R.id.ll_zfb_red)
    public LinearLayout llZfbRed;
    /**
     * Banner ad host. lazyLoad shows and fills it only when ads are not removed and MApp allows
     * them.
     */
    @BindView(R.id.fl_ad)
    public FrameLayout flAd;
    /**
     * Row of mini program entries. lazyLoad shows it only when WeChat is installed and re-checks
     * this on every visible pass.
     */
    @BindView(R.id.ll_minapp)
    public LinearLayout llMinapp;
    //保留两位数位值
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Layout inflated into the template's content area below the title bar.
     */
    @Override
    public int getChildViewLayoutRes() {
        return R.layout.fragment_mine;
    }

    /**
     * Registers with RxBus first so onUpdateUserInfo can receive USER_DATA_UPDATE events; the
     * matching unregister is in onDestroy. The theme is applied here only when the root view
     * already exists.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
        if (null != mRootView) {
            applyMineTheme();
        }
    }

    /**
     * Recolours the page from AppUtils' background and text colours. It also sets a white top
     * section, the nickname colour and tints on menu icons. Because it runs from both initData and
     * every onResume, each view is null-checked, and any Throwable is swallowed, leaving whatever
     * colours were set before the failure.
     */
    private void applyMineTheme() {
        View root = mRootView;
        if (root == null) return;

        // 主题套用出错时忽略
        try {
            // Prefers the inherited mContext and falls back to getContext(). With neither
            // available there is nothing to resolve colours from, so it returns without changing
            // anything.
            Context ctx = mContext != null ? mContext : getContext();
            if (ctx == null) return;

            int bgColor = AppUtils.getBackgroundColor(ctx);
            int textColor = AppUtils.getTextColor(ctx);

            // 刷新布局背景
            if (mSrlView != null) mSrlView.setBackgroundColor(bgColor);
            root.setBackgroundColor(bgColor);

            // Runs before the specific colours below, so those are set last and take precedence
            // over anything this generic pass assigns to the same views.
            ViewTheme.applyTheme(root);

            // 顶部区域（clPartRoot_top_mine）背景着色
            View topPart = root.findViewById(R.id.clPartRoot_top_mine);
            if (topPart != null) {
                // The top section is set to plain white whatever the theme background is.
                ViewTinter.setBackgroundColor(topPart, Color.WHITE);
            }

            // 刷新布局背景
            if (mSrlView != null) mSrlView.setBackgroundColor(bgColor);
            root.setBackgroundColor(bgColor);

            // 昵称文字随主题变色
            if (tvName != null) tvName.setTextColor(textColor);

            // 菜单项区域（menuContainer）遍历所有 ImageView 并着色
            View menuContainer = root.findViewById(R.id.menuContainer);
            // Only direct children are checked, so ImageViews nested inside deeper groups keep
            // their original tint. If menuContainer is itself an ImageView, it is tinted on its
            // own instead.
            if (menuContainer instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) menuContainer;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    if (child instanceof ImageView) {
                        ViewTinter.setImageTint((ImageView) child, textColor);
                    }
                }
            } else if (menuContainer instanceof ImageView) {
                ViewTinter.setImageTint((ImageView) menuContainer, textColor);
            }

            // 刷新根布局主题
            AppUtils.refreshRootTheme(root);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 加入QQ群
     *
     * @param key 群的key
     * @return 返回true表示呼起成功
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The given key is appended as the last query value of the URI as passed in.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // startActivity throws when no installed app handles this URI scheme. That case is caught
        // and reported as false instead of crashing the fragment.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            //未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * Runs only when the template marks the fragment both initialised and visible, so it repeats
     * each time the tab becomes visible. The ad, login and install checks run on every pass. The
     * refresh listener is attached only on the first pass, guarded by isLoad, which is set at the
     * end.
     */
    @Override
    public void lazyLoad() {
        if (isInit && isVisible) {
            // When ads are removed, flAd's visibility is left as it is instead of being set here.
            if (!AppSettings.getInstance().isAdRemoved()) {
                // isCanAd(true) chooses between loading the banner into a visible container and
                // collapsing it with GONE so it takes no space.
                if (MApp.getInstance().isCanAd(true)) {
                    flAd.setVisibility(View.VISIBLE);
                    //加载ad
                    AdHelper.showBannerAd(mContext, flAd, true, true);
                } else {
                    flAd.setVisibility(View.GONE);
                }
            }
            Log.i("ttttttt", "mine");
            if (!isLoad) {
                //设置下拉刷新
                loadData();
            }
            // Cached user info is shown first so the header is filled at once. loadUserInfo then
            // requests fresh data and overwrites it on success, and showMember sets the crown from
            // MApp's member info.
            if (AppSettings.getInstance().isLoggedIn()) {
                //显示用户基本信息
                showUserData(AppSettings.getInstance().getUserInfo());
                //从网络更新数据
                loadUserInfo();
                //显示会员信息
                showMember();
            }
            // Checked on each pass, so installing or removing WeChat between visits changes
            // whether the entries show.
            if (MApp.getInstance().getWxapi().isWXAppInstalled()) {
                llMinapp.setVisibility(View.VISIBLE);
            } else {
                llMinapp.setVisibility(View.GONE);
            }
            isLoad = true;
        }
    }

    /**
     * Maps the member tag string to a crown image; for example, the tag 年费会员 makes the crown
     * visible with huangguan_jinze. With null member info, or a tag matching none of the five
     * branches, the method returns without touching the crown.
     */
    private void showMember() {
        UserMemberInfo userMemberInfo = MApp.getInstance().getUserMemberInfo();
        if (userMemberInfo == null) {
            return;
        }
        if ("打赏会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.huuangguan_cat);
        } else if ("体验会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.huangguan_small);
        } else if ("月费会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.huangguan_yinze);
        } else if ("年费会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.huangguan_jinze);
        } else if ("永久会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.huangguan_zuanshi);
        }

    }


    /**
     * No presenter is used; this screen makes its request directly through the Retrofit wrapper.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    /**
     * No view interface is handed to an MVP layer, consistent with the null presenter.
     */
    @Override
    public IView getIView() {
        return null;
    }

    @OnClick({R.id.menuContainer, R.id.iv_feedback, R.id.iv_head_img, R.id.ll_user_info, R.id.ll_reward, R.id.ll_zfb_red, R.id.iv_about, R.id.ll_hm, R.id.ll_shwx, R.id.ll_sifangwx, R.id.ll_shll, R.id.ll_sjhb})
    public void onViewClicked(View view) {
        // Dispatches by view id. The avatar, user info, settings and feedback entries first pass
        // AccessGuard.checkAccess and do nothing when it returns false. The reward, dialog, about
        // and mini program entries skip that check.
        switch (view.getId()) {
            // The avatar and the user info row share this branch and open the same screen.
            case R.id.iv_head_img:
            case R.id.ll_user_info:
                if (!AccessGuard.checkAccess(mContext)) return;
                UserSetActivity.startActivity(mContext);
                break;
            // Opens the same settings screen as the avatar, but builds the Intent directly instead
            // of going through UserSetActivity.startActivity.
            case R.id.menuContainer:
                if (!AccessGuard.checkAccess(mContext)) return;
                startActivity(new Intent(mContext, UserSetActivity.class));
                break;
            case R.id.iv_feedback:
                if (!AccessGuard.checkAccess(mContext)) return;
                FeedbackActivity.startActivity(mContext);
                break;
            case R.id.ll_reward:
                // Opens the member screen without an access or login check.
                MemberActivity.startAct(mContext);
                break;
            case R.id.ll_zfb_red:
                ZFBRedDialogView zFBRedDialogView = new ZFBRedDialogView(mContext);
                zFBRedDialogView.setOnClickListener(new ZFBRedDialogView.ClickListener() {
                    @Override
                    public void exit() {
                    }
                });
                // The dialog is built with getContext() and shows the custom view as its content.
                new DialogFactory.DialogBuilder(getContext()).setView(zFBRedDialogView).show();
                break;
            case R.id.iv_about:
                AboutActivity.startActivity(mContext);
                break;
            // Each of the five mini program entries follows the same steps and differs only in
            // req.userName. If WeChat is not installed, a toast is shown and the method returns;
            // otherwise the mini program is launched either after a confirmation dialog or
            // straight away.
            case R.id.ll_hm:
                IWXAPI iwxapi = MApp.getInstance().getWxapi();
                if (!iwxapi.isWXAppInstalled()) {
                    ToastUtils.showToast("请先安装微信客户端！");
                    return;
                }
                // Confirmation is asked when either isCanAd(true) or isCanHAd(true) is false, and
                // the request goes out directly only when both are true. Example: isCanAd true and
                // isCanHAd false shows the dialog.
                if (!MApp.getInstance().isCanAd(true) || !MApp.getInstance().isCanHAd(true)) {
                    DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "您确定打开该小程序？");
                    doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            // Builds a new IWXAPI from the app id instead of reusing MApp's
                            // instance checked above. It sends an empty path and type 0, the same
                            // values as the direct branch.
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID_1";
                            req.path = "";
                            req.miniprogramType = 0;
                            api.sendReq(req);
                        }

                        // Cancel sends no request.
                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new DialogFactory.DialogBuilder(getContext()).setView(doubleTipsDialogView).show();
                } else {
                    // Reassigns the local variable to a new instance built from the app id, so the
                    // request goes through that instance rather than MApp's.
                    iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID_1";
                    req.path = "";
                    req.miniprogramType = 0;
                    iwxapi.sendReq(req);
                }
                break;
            // Same flow as ll_hm, with a different target mini program in req.userName.
            case R.id.ll_shwx:
                IWXAPI iwxapi1 = MApp.getInstance().getWxapi();
                if (!iwxapi1.isWXAppInstalled()) {
                    ToastUtils.showToast("请先安装微信客户端！");
                    return;
                }
                if (!MApp.getInstance().isCanAd(true) || !MApp.getInstance().isCanHAd(true)) {
                    DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "您确定打开该小程序？");
                    doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID_2";
                            req.path = "";
                            req.miniprogramType = 0;
                            api.sendReq(req);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new DialogFactory.DialogBuilder(getContext()).setView(doubleTipsDialogView).show();
                } else {
                    iwxapi1 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID_2";
                    req.path = "";
                    req.miniprogramType = 0;
                    iwxapi1.sendReq(req);
                }
                break;
            // Same flow as ll_hm: the install check, the confirmation rule and the request fields
            // match, and only req.userName differs.
            case R.id.ll_sifangwx:
                IWXAPI iwxapi2 = MApp.getInstance().getWxapi();
                if (!iwxapi2.isWXAppInstalled()) {
                    ToastUtils.showToast("请先安装微信客户端！");
                    return;
                }
                if (!MApp.getInstance().isCanAd(true) || !MApp.getInstance().isCanHAd(true)) {
                    DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "您确定打开该小程序？");
                    doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID_3";
                            req.path = "";
                            req.miniprogramType = 0;
                            api.sendReq(req);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new DialogFactory.DialogBuilder(getContext()).setView(doubleTipsDialogView).show();
                } else {
                    iwxapi2 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID_3";
                    req.path = "";
                    req.miniprogramType = 0;
                    iwxapi2.sendReq(req);
                }
                break;
            // Same flow as ll_hm, launching the mini program named in req.userName below.
            case R.id.ll_shll:
                IWXAPI iwxapi3 = MApp.getInstance().getWxapi();
                if (!iwxapi3.isWXAppInstalled()) {
                    ToastUtils.showToast("请先安装微信客户端！");
                    return;
                }
                if (!MApp.getInstance().isCanAd(true) || !MApp.getInstance().isCanHAd(true)) {
                    DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "您确定打开该小程序？");
                    doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID_4";
                            req.path = "";
                            req.miniprogramType = 0;
                            api.sendReq(req);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new DialogFactory.DialogBuilder(getContext()).setView(doubleTipsDialogView).show();
                } else {
                    iwxapi3 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID_4";
                    req.path = "";
                    req.miniprogramType = 0;
                    iwxapi3.sendReq(req);
                }
                break;
            // Same flow as ll_hm for the last of the five entries, with its own req.userName.
            case R.id.ll_sjhb:
                IWXAPI iwxapi4 = MApp.getInstance().getWxapi();
                if (!iwxapi4.isWXAppInstalled()) {
                    ToastUtils.showToast("请先安装微信客户端！");
                    return;
                }
                if (!MApp.getInstance().isCanAd(true) || !MApp.getInstance().isCanHAd(true)) {
                    DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "您确定打开该小程序？");
                    doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                        @Override
                        public void onClickSubmit() {
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID_5";
                            req.path = "";
                            req.miniprogramType = 0;
                            api.sendReq(req);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                    new DialogFactory.DialogBuilder(getContext()).setView(doubleTipsDialogView).show();
                } else {
                    iwxapi4 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID_5";
                    req.path = "";
                    req.miniprogramType = 0;
                    iwxapi4.sendReq(req);
                }
                break;
        }

    }

    /**
     * 设置下拉刷新监听，刷新时重新加载用户信息
     */
    private void loadData() {
        // Attached once from lazyLoad. When logged in, each trigger reloads the user info.
        // Otherwise finishRefresh() is called directly so nothing waits on a request.
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (AppSettings.getInstance().isLoggedIn()) {
                    // Goes through the static helper, which calls loadUserInfo on this instance.
                    // That method's callbacks end the refresh on success or failure.
                    MineFragment.reloadUserInfo(MineFragment.this);
                } else {
                    mSrlView.finishRefresh();
                }
            }
        });
    }

    /**
     * 重新加载用户信息
     */
    public static void reloadUserInfo(MineFragment fragment) {
        // Static entry point that forwards to the given fragment's private loadUserInfo; a null
        // fragment throws NullPointerException.
        fragment.loadUserInfo();
    }

    /**
     * 更新用户数据
     */
    public static void updateUserData(MineFragment fragment, UserInfo userInfo) {
        // Forwards to showUserData, which reads fields of userInfo, so userInfo must be non-null.
        fragment.showUserData(userInfo);
    }

    /**
     * 从网络更新数据
     */
    private void loadUserInfo() {
        // The request goes through EnpcryptionRetrofitWrapper, and its subscription is added to
        // the inherited mSubscriptions. Both callbacks stop the refresh animation, so a
        // pull-to-refresh ends whether the call succeeds or fails.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserInfo().subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                mSrlView.finishRefresh();
                // The response is saved first and then read back from AppSettings, so the screen
                // shows what was stored rather than the raw response object.
                AppSettings.getInstance().saveUserInfo(userInfo);
                MineFragment.updateUserData(MineFragment.this, AppSettings.getInstance().getUserInfo());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Error path: an APIException shows its own message field, and any other error
                // shows getMessage().
                mSrlView.finishRefresh();
                // Also hides the template's loading dialog before the error toast is shown.
                hideLoadDialog();
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }

    /**
     * 显示用户信息
     */
    private void showUserData(UserInfo userInfo) {
        // Stops the refresh animation first, so the cached, network and RxBus paths that display
        // user data each end a pull-to-refresh.
        mSrlView.finishRefresh();
        // A null or empty avatar URL shows the bundled logo. Otherwise the loader uses the logo
        // both as placeholder and on load error.
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            ImageLoader.getLoader().load(userInfo.avatarUrl)
                    .placeholder(R.mipmap.wb_logo)
                    .error(R.mipmap.wb_logo)
                    .into(ivHeadImg);
        } else {
            ivHeadImg.setImageResource(R.mipmap.wb_logo);
        }
        // String.valueOf turns a null nickname into the text "null" instead of throwing.
        tvName.setText(String.valueOf(userInfo.nickname));
        // The id is prefixed, so for example an id of 1024 displays as "ID: 1024".
        tvAccount.setText("ID: " + userInfo.id);
    }


    @Override
    public void onDestroy() {
        // Unregisters from RxBus to match the register in initData, so no more events reach this
        // fragment once it is destroyed.
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Delivered on the main thread, so showUserData can update views directly with the UserInfo
     * carried by the event.
     */
    @Subscribe(tags = @Tag("USER_DATA_UPDATE"), thread = EventThread.MAIN_THREAD)
    public void onUpdateUserInfo(UserInfo userInfo) {
        showUserData(userInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-applies the theme on each resume, so colour changes made while the screen was hidden
        // show when it returns.
        super.onResume();
        applyMineTheme();
    }
}
