/*
 * Lets the signed-in user ask for their account to be closed. The submit button is enabled only
 * while the checkbox is ticked. Submitting opens a confirmation dialog, and confirming sends the
 * cancellation request through EnpcryptionRetrofitWrapper on an IO thread, handling the result on
 * the main thread. On success the app goes to its main tab; on failure a toast shows the error.
 * The cancel button simply closes the screen.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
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
 * 账号注销
 */
public class AccountCancellationActivity extends AbsTemplateActivity {

    /**
     * Bound by AccountCancellationActivity_ViewBinding. Its checked state controls whether
     * submitBtn is enabled.
     */
    @BindView(R.id.checkBox)
    public CheckBox checkBox;
    /**
     * It is enabled only by the checkbox listener in initData, so its state before the first
     * toggle comes from the layout.
     */
    @BindView(R.id.submitBtn)
    public Button submitBtn;

    /**
     * Set only when the inherited title bar helper is a CommonTitleBarHelp. Otherwise initTitleBar
     * leaves the title bar alone.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AccountCancellationActivity.class));
    }

    @Override
    public void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp)
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;

        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.init();
            mCommonTitleBarHelp.setTitle("申请注销账号");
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
        // The listener fires only when the checked state changes. Ticking enables submit, and
        // unticking disables it again.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                submitBtn.setEnabled(isChecked);
            }
        });
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_account_cancellation;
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

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }

    /**
     * Sends nothing until the user confirms in the dialog. Pressing cancel in the dialog makes no
     * request.
     */
    private void cancellation() {
        DoubleTipsDialogView tipsDialogView = new DoubleTipsDialogView(mContext, getString(R.string.tips_cancellation));
        tipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                showLoadDialog();
                // The disposable is added to the base activity's mSubscriptions container rather
                // than kept locally.
                mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().cancellation()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The loading dialog is hidden before navigating, and in both the
                                // success and error paths, so it never stays on screen after the
                                // request ends.
                                hideLoadDialog();
                                AppSettings.getInstance().goToMainTab(mContext);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                // APIException carries its text in the message field. Any other
                                // error falls back to getMessage(), which can be null.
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

        // The confirmation view is shown inside a dialog built by DialogFactory.
        new DialogFactory.DialogBuilder(getContext()).setView(tipsDialogView)
                .show();
    }

    /**
     * Wired by AccountCancellationActivity_ViewBinding with debouncing listeners. submitBtn can be
     * clicked only while it is enabled by the checkbox.
     */
    @OnClick({R.id.submitBtn, R.id.cancelBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                cancellation();
                break;
            case R.id.cancelBtn:
                finish();
                break;
        }
    }

}
