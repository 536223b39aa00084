/*
 * Popup that hosts an ad view supplied by the caller inside flAd and can be closed only through
 * its buttons, because Back and outside touches are disabled. onCreate binds the views and
 * attaches the ad view when it has no parent. onClick closes the popup and notifies the
 * FinishListener only for the cancel button. onDismiss detaches the ad, disposes every
 * subscription in mSubscriptions that is still active, and empties the list before the base class
 * runs its own dismiss.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import popup.BaseDialog;

public class LogoutAdDialogView extends BaseDialog implements View.OnClickListener{

    private final Long           time        = 5L;
    @BindView(2131232593)
    public        TextView       tvCancel;
    @BindView(2131232591)
    public        FrameLayout   flAd;
    /**
     * Public list of RxJava subscriptions tied to this popup; onDismiss disposes and empties it.
     */
    public        ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    private       FinishListener finishListener;
    private final Context        mContext;
    private final View           adView;

    public interface FinishListener {
        void onClose();
    }

    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public LogoutAdDialogView(@NonNull Context context, View adView) {
        super(context);
        this.mContext = context;
        this.adView = adView;
    }

    @Override
    public int getImplLayoutId() {
        return 2131427896;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.autoDismiss = false;
        popupInfo.backPressDismiss = false;
        popupInfo.outsideTouchDismiss = false;
        ButterKnife.bind(this);
        if(adView != null) {
            // Clearing first leaves the ad view as the only possible child of flAd.
            flAd.removeAllViews();
            // The ad view may still be attached elsewhere; only add it when it is free
            if(adView.getParent() == null) {
                flAd.addView(adView);
            }
        }
    }

    @OnClick({2131232593, 2131232594})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel closes the popup and calls onClose; the close button below closes it without
            // a callback.
            case 2131232593:
                dismiss();
                if(finishListener != null) {
                    finishListener.onClose();
                }
                break;
            case 2131232594:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // flAd is null-checked because it is set only once the binding has run.
        if(flAd != null) {
            flAd.removeAllViews();
        }
        if (mSubscriptions !=null) {
            for (Disposable disposable : mSubscriptions) {
                // Entries that are null or already disposed are skipped, and clear() then drops
                // all of them from the list.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mSubscriptions.clear();
        }
        super.onDismiss();
    }
}
