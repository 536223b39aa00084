/*
 * Shows a sort menu with two sort choices and reports the chosen one through FinishListener. A tap
 * on the ll_sort area only dismisses the menu. Back press and outside touch are turned on in
 * onCreate, unlike the other dialogs here.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltario.cooler.R;

import popup.SimpleDialog;

/**
 * Description:  排序菜单弹窗
 */
public class CoolerIgnoreMenuDialog extends SimpleDialog implements View.OnClickListener {

    @BindView(R.id.ll_sort)
    public LinearLayout llSort;
    private FinishListener finishListener;

    public CoolerIgnoreMenuDialog(@NonNull Context context) {
        super(context);
    }



    /**
     * The two sort choices call the listener and then close the menu, but only when a listener is
     * set. With no listener the tap does nothing.
     */
    @OnClick({R.id.ll_app_sort,R.id.ll_select_sort, R.id.ll_sort})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_app_sort:
                if (finishListener != null){
                    finishListener.onClickSortApp();
                    dismiss();
                }
                break;
            case R.id.ll_select_sort:
                if (finishListener != null){
                    finishListener.onClickSortSelect();
                    dismiss();
                }
                break;
            // ll_sort is bound both as llSort and as a click target that only dismisses.
            case R.id.ll_sort:
                dismiss();
                break;

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupInfo.autoDismiss = false;
        popupInfo.hasShadowBg = false;
        popupInfo.dismissOnTouchOutside = true;
        popupInfo.dismissOnBackPressed = true;
        ButterKnife.bind(this);


    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_coolerignore_menu_layout;
    }

    /**
     * Must be set before showing for the sort choices to have any effect.
     */
    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;

    }

    public interface FinishListener {
        void onClickSortSelect();
        void onClickSortApp();
    }
}
