/*
 * Offers a choice between two share targets plus a cancel row, and forwards the pick to a
 * FinishListener set through setOnClickFinishListener. Each share row calls the listener before it
 * dismisses the popup. onCreate turns off every other way of closing the popup.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltario.cooler.R;

import popupview.BasePopupView;

public class ShareSelectDialog extends BasePopupView implements View.OnClickListener {

   public ShareSelectDialog(@NonNull Context context) {
      super(context);
   }

   @OnClick({R.id.ll_share_friend, R.id.ll_share_circle, R.id.ll_cancel})
   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.ll_share_friend:
            // With no listener set, a share tap does nothing and the popup stays open.
            if(finishListener!=null){
               finishListener.onClickFriend();
               dismiss();
            }
            break;
         case R.id.ll_share_circle:
            if(finishListener!=null){
               finishListener.onClickCircle();
               dismiss();
            }
            break;
         case R.id.ll_cancel:
            // Cancel always dismisses, whether or not a listener is set.
            dismiss();
            break;
      }
   }

   @Override
   public int getImplLayoutId() {
      return R.layout.view_share_select;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      popupInfo.requestFocus = false;
      // Drag, back press and outside taps are all disabled, so within this class the popup closes
      // only from onClick.
      popupInfo.enableDrag = false;
      popupInfo.dismissOnBackPressed = false;
      popupInfo.dismissOnTouchOutside = false;
      ButterKnife.bind(this);
   }

   private FinishListener finishListener;

   public interface FinishListener {
      void onClickFriend();
      void onClickCircle();
   }

   public void setOnClickFinishListener(FinishListener finishListener) {
      this.finishListener = finishListener;
   }
}
