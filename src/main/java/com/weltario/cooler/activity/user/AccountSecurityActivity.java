/*
 * Account security menu. The logout row opens AccountCancellationActivity, the group row tries to
 * hand a join-group link to the app that handles the mqqopensdkapi scheme, and the close row
 * finishes the screen. The title bar shows the account_security string, and its back button also
 * finishes. cancellation() runs the same confirm, request and navigate flow as
 * AccountCancellationActivity, including the toast shown on error.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.net.ESRetrofitUtil;
import com.weltario.cooler.net.EnpcryptionRetrofitWrapper;
import com.weltario.cooler.widget.CustomerToast;
import com.weltario.cooler.widget.dialog.DoubleTipsDialogView;

import app.user.AppSettings;

import presenter.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import mvpview.IView;

import titlebar.CommonTitleBarHelp;

import app.support.StatusBarUtils;

import dialog.DialogFactory;

/**
 * 账户安全
 */
public class AccountSecurityActivity extends AbsTemplateActivity {


    /**
     * Set only when the inherited title bar helper is a CommonTitleBarHelp. Otherwise initTitleBar
     * skips all setup.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }

    @Override
    public void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp)
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.init();
            mCommonTitleBarHelp.setTitle(getString(R.string.account_security));
            mCommonTitleBarHelp.setBackVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnBackClickListener(new CommonTitleBarHelp.OnBackClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        //状态栏透明和间距处理
        StatusBarUtils.applyTranslucentStatusBar(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wired by AccountSecurityActivity_ViewBinding with debouncing listeners. The logout row opens
     * a separate confirmation screen instead of closing the account from here.
     */
    @OnClick({R.id.logoutView, R.id.qqGroupView, R.id.closeView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logoutView:
                AccountCancellationActivity.startActivity(mContext);
                break;
            case R.id.qqGroupView:
                // The key is appended as it stands to the end of the join-group URI. The boolean
                // result of joinQQGroup is not used here.
                joinQQGroup("YOUR_QQ_GROUP_KEY");
                break;
            case R.id.closeView:
                finish();
                break;
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }

    /**
     * Shows the tips_cancellation confirmation. Only onClickSubmit sends the request;
     * onClickCancel does nothing.
     */
    private void cancellation() {
        DoubleTipsDialogView tipsDialogView = new DoubleTipsDialogView(mContext, getString(R.string.tips_cancellation));
        tipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                showLoadDialog();
                // The request runs on an IO thread and its callbacks run on the main thread. The
                // disposable is added to the base activity's mSubscriptions container.
                mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().cancellation()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                                       @Override
                                       public void accept(Object o) throws Exception {
                                           hideLoadDialog();
                                           AppSettings.getInstance().goToMainTab(mContext);
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) throws Exception {
                                           hideLoadDialog();
                                           // The server's message comes from the APIException
                                           // message field. Other errors use getMessage(), which
                                           // may be null.
                                           if (throwable instanceof ESRetrofitUtil.APIException) {
                                               CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                                           } else {
                                               CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                           }
                                       }
                                   }));
            }

            @Override
            public void onClickCancel() {
            }
        });

        new DialogFactory.DialogBuilder(getContext()).setView(tipsDialogView).show();
    }

    /****************
     *
     * 发起添加群流程。调用 joinQQGroup(key) 即可发起手Q客户端申请加群
     *
     * @param key 群的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        // The intent has only data and no action, so the system resolves it by the URI's scheme
        // alone.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // startActivity throws when no installed app handles the scheme. That exception is what
        // turns into the false result.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }
}
