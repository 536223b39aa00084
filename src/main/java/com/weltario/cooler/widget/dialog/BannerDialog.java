/*
 * Shows a banner popup that the code here closes only through two icons, bound with ButterKnife.
 * onCreate clears the popupInfo shadow and dismiss flags and binds the views. The banner container
 * flBanner is public so callers can fill it. A click on either icon dismisses the popup and then
 * calls the optional FinishListener.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltario.cooler.R;

import popup.SimpleDialog;

/**
 * Description: 横幅
 */
public class BannerDialog extends SimpleDialog implements View.OnClickListener {

    /**
     * Null until ButterKnife.bind runs in onCreate, so callers should touch it only after the
     * dialog has been created.
     */
    @BindView(R.id.fl_banner)
    public FrameLayout flBanner;

    /**
     * Optional; when it is null the icons still dismiss the dialog but nobody is told.
     */
    private FinishListener finishListener;
    private final Context mContext;

    public BannerDialog(@NonNull Context context, int themeResId) {
        super(context);
        this.mContext = context;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_banner_layout;
    }

    @OnClick({R.id.iv_dialog_ps_close, R.id.iv_dialog_ps_gone})
    @Override
    public void onClick(View v) {
        // Tapping either icon dismisses the dialog first and then notifies the listener. The
        // listener is optional.
        switch (v.getId()) {
            case R.id.iv_dialog_ps_close:
            case R.id.iv_dialog_ps_gone:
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
        // These flags are set before bind. With back press and outside touch turned off, onClick
        // is the only close path this class provides itself.
        popupInfo.hasShadowBg = false;
        popupInfo.autoDismiss = false;
        popupInfo.dismissOnBackPressed = false;
        popupInfo.dismissOnTouchOutside = false;
        ButterKnife.bind(this);

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;

    }


    public interface FinishListener {
        void onClose();

        void onReady();
    }
}
