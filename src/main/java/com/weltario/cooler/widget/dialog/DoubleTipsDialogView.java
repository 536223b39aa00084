/*
 * Two-button confirmation popup that shows a message from the caller and reports Cancel or Submit
 * through a SubmitListener. onCreate binds the views, sets the message and button labels, and then
 * tries to theme the views. The dismiss flag, set by the three-argument constructor, decides
 * whether Submit closes the popup. When the flag is false, the popup stays open after the callback
 * and the caller must close it with toDismiss; Cancel always closes before it notifies.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltario.cooler.R;

import app.support.ViewTinter;

import popup.BaseDialog;

public class DoubleTipsDialogView extends BaseDialog implements View.OnClickListener {

    public interface SubmitListener {

        void onClickCancel();

        void onClickSubmit();
    }

    private Context mContext;
    /**
     * Defaults to true, so a popup built with the two-argument constructor closes when Submit is
     * tapped.
     */
    private boolean dismiss = true;
    private String content;

    private SubmitListener submitListener;

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @BindView(2131232579)
    public TextView tvCancel;

    @BindView(2131232580)
    public TextView tvSubmit;

    @BindView(2131232581)
    public TextView tvContent;

    public DoubleTipsDialogView(@NonNull Context context, String content) {
        super(context);
        this.mContext = context;
        this.content = content;
    }

    public DoubleTipsDialogView(@NonNull Context context, String content, boolean dismiss) {
        super(context);
        this.mContext = context;
        this.content = content;
        this.dismiss = dismiss;
    }

    @Override
    public int getImplLayoutId() {
        return 2131427893;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.autoDismiss = false;
        ButterKnife.bind(this);
        // A null content shows as empty text, because TextView treats a null text as empty.
        tvContent.setText(content);
        if(tvCancel != null) {
            tvCancel.setText(R.string.dialog_cancel);
        }
        if(tvSubmit != null) {
            tvSubmit.setText(2131755304);
        }
        // Any failure while theming, even an Error, is swallowed, so the popup still opens without
        // the theme.
        try {
            ViewTinter.applyThemeToView(this);
        } catch (Throwable e) {
        }
    }

    @OnClick({2131232580, 2131232579})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131232580:
                // When auto-dismiss is off, the caller closes the dialog via toDismiss()
                if(!dismiss) {
                    if (submitListener != null) {
                        submitListener.onClickSubmit();
                    }
                    return;
                }
                // On this path the popup closes before the listener runs; on the path above it
                // stays open after the callback.
                dismiss();
                if(submitListener != null) {
                    submitListener.onClickSubmit();
                }
                break;
            case 2131232579:
                dismiss();
                if(submitListener != null) {
                    submitListener.onClickCancel();
                }
                break;

        }
    }

    /**
     * Public close for callers that passed dismiss = false and kept the popup open across
     * onClickSubmit.
     */
    public void toDismiss() {
        dismiss();
    }
}
