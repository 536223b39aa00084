/*
 * Collects a verification code in a text field and passes it to SubmitListener. On submit, an
 * empty field shows a toast and leaves the dialog open. Otherwise the dialog dismisses, calls
 * AccessGuard.guard on the tapped view and hands the text to onClickSubmit. Cancel dismisses and
 * calls onClickCancel.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltario.cooler.R;
import com.weltario.cooler.widget.CustomerToast;

import app.support.AccessGuard;

import popup.SimpleDialog;

/**
 * Description:  验证码
 */
public class CodeDialogView extends SimpleDialog implements View.OnClickListener {

    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    /**
     * Must be set before either button is tapped, since onClick calls it without a null check.
     */
    private SubmitListener submitListener;
    private Context mContext;

    public CodeDialogView(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    private String content;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_code_layout;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
            case R.id.tv_submit:
                // TextUtils.isEmpty only rejects null or zero length, so a code made of spaces
                // passes and is submitted as typed.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    CustomerToast.showToast(mContext, "验证码不能为空", false);
                    return;
                }
                // The order is dismiss, then guard, then callback. The callback gets the field's
                // raw text, not trimmed.
                dismiss();
                AccessGuard.guard(v);
                submitListener.onClickSubmit(etContent.getText().toString());
                break;

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.hasShadowBg = false;
        popupInfo.autoDismiss = false;
        ButterKnife.bind(this);


    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public interface SubmitListener {
        void onClickCancel();

        void onClickSubmit(String data);

    }
}
