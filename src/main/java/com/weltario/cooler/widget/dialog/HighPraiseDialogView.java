/*
 * Two-button popup in which Cancel and Submit each close the popup and then call the matching
 * SubmitListener method. onCreate turns off the popup's autoDismiss flag and binds the three text
 * views through ButterKnife.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import popup.BaseDialog;

public class HighPraiseDialogView extends BaseDialog implements View.OnClickListener{
    @BindView(2131232582)
    public TextView tvCancel;

    @BindView(2131232583)
    public TextView tvSubmit;

    @BindView(2131232584)
    public TextView tvContent;

    private SubmitListener submitListener;

    public interface SubmitListener{
        void onClickCancel();
        void onClickSubmit();
    }

    private Context mContext;
    private String     content;

    public HighPraiseDialogView(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return 2131427894;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.autoDismiss = false;
        ButterKnife.bind(this);
    }

    @OnClick({2131232582, 2131232583})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The listener is called without a null check, so setOnClickSubmitListener must run
            // before either button can be tapped.
            case 2131232582:
                dismiss();
                submitListener.onClickCancel();
                break;
            case 2131232583:
                // In both branches dismiss runs before the callback.
                dismiss();
                submitListener.onClickSubmit();
                break;
        }
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }
}
