/*
 * Shows a popup menu of sort, refresh and ignore actions and reports the user's choice through a
 * FinishListener. onCreate sets the popup flags and binds the views. Each later tap reaches
 * onClick, which calls the matching listener method for an action item and then dismisses the
 * dialog. Until a listener is set through setOnClickFinishListener, only the close item does
 * anything; every other item is ignored.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import popup.BaseDialog;

public class CoolerSelectDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Each callback runs just before the dialog dismisses itself, so the dialog is still showing
     * while the listener reacts.
     */
    public interface FinishListener {
        void onClickSortMemory();
        void onClickSortApp();
        void onClickSortSelect();
        void onClickRefresh();
        void onClickIgnore();
    }

    private FinishListener finishListener;

    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Panel shown by the sort toggle item; the view binding fills it in and throws if the layout
     * lacks it.
     */
    @BindView(2131232569) public LinearLayout llSort;

    public CoolerSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131427882;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.animationEnabled = false;
        popupInfo.autoDismiss = false;
        // Outside touches and Back close the popup, while the action items close it explicitly
        // from onClick.
        popupInfo.outsideTouchDismiss = true;
        popupInfo.backPressDismiss = true;
        ButterKnife.bind(this);
    }

    @OnClick({2131232572, 2131232574, 2131232573, 2131232575, 2131232571, 2131232570, 2131232568})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The toggle only makes the sort panel visible and leaves the dialog open so that a
            // sort item can be chosen next, but it too needs a listener to be set.
            case 2131232572:
                if (finishListener != null) {
                    llSort.setVisibility(View.VISIBLE);
                }
                break;
            case 2131232574:
                if (finishListener != null) {
                    finishListener.onClickSortMemory();
                    dismiss();
                }
                break;
            case 2131232573:
                if (finishListener != null) {
                    finishListener.onClickSortApp();
                    dismiss();
                }
                break;
            case 2131232575:
                if (finishListener != null) {
                    finishListener.onClickSortSelect();
                    dismiss();
                }
                break;
            case 2131232571:
                if (finishListener != null) {
                    finishListener.onClickRefresh();
                    dismiss();
                }
                break;
            case 2131232570:
                if (finishListener != null) {
                    finishListener.onClickIgnore();
                    dismiss();
                }
                break;
            // The close item dismisses without any callback, whether or not a listener is set.
            case 2131232568:
                dismiss();
                break;
            default:
                break;
        }
    }
}
