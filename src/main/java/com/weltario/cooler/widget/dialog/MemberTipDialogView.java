/*
 * Popup that can be closed only by its two buttons and keeps a count in AppSettings of how often
 * its cancel button is tapped. That count chooses the label on tvCancel: one text while the count
 * is 1 or less, another once it is above 1. Cancel closes the popup, raises the count by one and
 * then notifies the SubmitListener. Submit closes the popup and notifies without changing the
 * count.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.user.AppSettings;

import app.support.ViewTinter;

import popup.BaseDialog;

public class MemberTipDialogView extends BaseDialog implements View.OnClickListener {

    public interface SubmitListener {

        void onClickCancel();

        void onClickSubmit();
    }

    private Context mContext;

    private SubmitListener submitListener;

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @BindView(2131232599)
    public TextView tvCancel;

    public MemberTipDialogView(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return 2131427899;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.animationEnabled = false;
        popupInfo.autoDismiss = false;
        popupInfo.backPressDismiss = false;
        popupInfo.outsideTouchDismiss = false;
        ButterKnife.bind(this);
        // Example: a stored count of 0 or 1 shows the second text; after two cancels the count is
        // 2, and the first text shows the next time the popup is created, unless the count is
        // changed elsewhere.
        if(AppSettings.getInstance().getTodayNumber() > 1) {
            tvCancel.setText(2131755704);
        } else {
            tvCancel.setText(2131755706);
        }
        // Theming failures of any kind are swallowed, so the popup still opens.
        try {
            ViewTinter.applyThemeToView(this);
        } catch (Throwable e) {
        }
    }

    @OnClick({2131232599, 2131232600})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131232600:
                dismiss();
                if(submitListener != null) {
                    submitListener.onClickSubmit();
                }
                break;
            case 2131232599:
                dismiss();
                // Reading and then saving raises the stored count by one, so 1 becomes 2, which
                // switches the cancel label on the next onCreate.
                int number = AppSettings.getInstance().getTodayNumber();
                AppSettings.getInstance().saveTodayNumber((number + 1));
                if(submitListener != null) {
                    submitListener.onClickCancel();
                }
                break;

        }
    }
}
