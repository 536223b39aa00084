/*
 * Dialog whose two buttons each dismiss it and then report to an optional SubmitListener:
 * tv_submit calls onClickSubmit and tv_cancel calls onClickCancel. onCreate turns off autoDismiss,
 * binds the buttons with ButterKnife and then tries to tint the views.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltario.cooler.R;

import app.support.ViewTinter;

import popup.BaseDialog;

/**
 * 登录前提示同意用户协议与隐私策略
 */
public class TipsPermissionDialogView extends BaseDialog implements View.OnClickListener {

    public interface SubmitListener {

        void onClickSubmit();

        void onClickCancel();
    }

    private SubmitListener submitListener;

    public TipsPermissionDialogView(@NonNull Context context) {
        super(context);
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_tips_permission_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.autoDismiss = false;
        ButterKnife.bind(this);
        // Any Throwable from tinting is swallowed, so the dialog still opens, untinted.
        try {
            ViewTinter.applyThemeToView(this);
        } catch (Throwable e) {
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    @Override
    public void onClick(View view) {
        // Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.tv_submit:
                // The dialog is dismissed before the callback, so the listener runs while the
                // dialog is already closing.
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickCancel();
                }
                break;
        }
    }
}
