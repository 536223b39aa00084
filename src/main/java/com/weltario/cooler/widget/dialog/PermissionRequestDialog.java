/*
 * Presents a consent dialog for the privacy terms that cannot be cancelled. The agree button goes
 * ahead only when the checkbox is ticked. It then dismisses the dialog, records in AppSettings
 * that the first launch is done, and calls the callback's onSubmit. Cancel only notifies the
 * callback and does not dismiss the dialog here. Each of the two link texts records that a privacy
 * link was opened and then opens a WebYXActivity page.
 */
package com.weltario.cooler.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.user.WebYXActivity;

import app.user.AppSettings;

import java.util.Calendar;

import toast.ToastUtils;

public class PermissionRequestDialog extends Dialog {

    private Context mContext;
    private final Button btn_cancel;
    private final Button btn_agree;
    private final LinearLayout llcb;
    private final CheckBox cb;
    private final DialogCallback dialogCallback;
    private TextView tvDes;

    public interface DialogCallback {
        void onCancel();

        void onSubmit();
    }

    public PermissionRequestDialog(@NonNull Context context, DialogCallback dialogCallback) {
        super(context, R.style.DialogStyle);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_permission_request);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_agree = (Button) findViewById(R.id.btn_agree);
        llcb = (LinearLayout) findViewById(R.id.llcb);
        cb = (CheckBox) findViewById(R.id.cb);

        tvDes = findViewById(R.id.tv_des);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        tvDes.setText(String.valueOf(hour));

        this.mContext = context;
        this.dialogCallback = dialogCallback;
        // Back presses and outside touches do not close the dialog, so closing is left to the
        // buttons and the callback.
        setCancelable(false);
        if (btn_cancel != null) {
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (dialogCallback != null)
                        dialogCallback.onCancel();
                }
            });
        }

        if (btn_agree != null) {
            btn_agree.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Without the tick, a toast asks the user to agree and nothing else happens.
                    if (!cb.isChecked()) {
                        ToastUtils.show("请阅读并同意隐私协议");
                        return;
                    }
                    dismiss();
                    // The first-launch flag is set here only on agreement, so declining leaves it
                    // unchanged.
                    AppSettings.getInstance().setNotFirstLaunch();
                    if (dialogCallback != null)
                        dialogCallback.onSubmit();
                }
            });
        }

        findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either link marks that a privacy link was clicked before the page opens, and
                // mContext is used as the launching context.
                AppSettings.getInstance().setPrivacyLinkClicked(true);
                WebYXActivity.startActivity(mContext, "隐私策略", "https://docs.example/app/privacy.html");
            }
        });

        findViewById(R.id.tv_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettings.getInstance().setPrivacyLinkClicked(true);
                WebYXActivity.startActivity(mContext, "用户协议", "https://docs.example/app/user_agreement.html");
            }
        });
    }
}
