/*
 * Shows a title and rule text supplied by the caller in a popup that the code here closes only
 * through its two icons. onCreate turns off the shadow, back-press and outside-touch flags, binds
 * the views and fills them. Either icon dismisses the popup and then calls the optional
 * FinishListener.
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

import popup.SimpleDialog;

/**
 * Description:  金币规则
 */
public class CoinRuleDialogView extends SimpleDialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_des)
    public TextView tvDes;

    private FinishListener finishListener;
    private final Context mContext;
    /**
     * Final and set once. The text is shown only after onCreate has bound tvTitle and tvDes.
     */
    private final String title;
    private final String content;

    public CoinRuleDialogView(@NonNull Context context, String title,String content) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.content = content;
    }



    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_coin_rule_layout;
    }

    @OnClick({R.id.iv_dialog_cr_close, R.id.iv_dialog_cr_gone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both icons take the same path: dismiss first, then onClose if a listener is set.
            case R.id.iv_dialog_cr_gone:
            case R.id.iv_dialog_cr_close:
                dismiss();
                if (finishListener != null) {
                    finishListener.onClose();
                }
                break;

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.hasShadowBg = false;
        popupInfo.dismissOnBackPressed = false;
        popupInfo.dismissOnTouchOutside = false;
        ButterKnife.bind(this);

        tvTitle.setText(title);
        tvDes.setText(content);

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * Optional; with a null listener the icons only dismiss.
     */
    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;

    }

    public interface FinishListener {
        void onClose();

    }
}
