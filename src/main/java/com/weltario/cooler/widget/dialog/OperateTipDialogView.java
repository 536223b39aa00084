/*
 * Shows a popup with a title, a message and cancel and submit buttons, and reports the choice to a
 * SubmitListener. The title and content are held from construction until onCreate binds the views
 * and copies the text in. A click dismisses the popup first and then calls the matching listener
 * method.
 */
package com.weltario.cooler.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltario.cooler.R;

import popupview.BasePopupView;

public class OperateTipDialogView extends BasePopupView implements View.OnClickListener  {

   private Context mContext;

   private String title;
   private String content;


   @BindView(R.id.tv_cancel)
   public TextView tvCancel;
   @BindView(R.id.tv_submit)
   public TextView tvSubmit;
   @BindView(R.id.tv_content)
   public TextView tvContent;
   @BindView(R.id.tv_title)
   public TextView tvTitle;

   public OperateTipDialogView(@NonNull Context context,String title,String content) {
      super(context);
      this.mContext = context;
      this.title = title;
      this.content = content;
   }

   /**
    * Both buttons close the popup before the listener runs. setOnClickSubmitListener must be
    * called before any tap, because submitListener is used here without a null check.
    */
   @OnClick({R.id.tv_submit, R.id.tv_cancel})
   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.tv_cancel:
            dismiss();
            submitListener.onClickCancel();
            break;
         case R.id.tv_submit:
            dismiss();
            submitListener.onClickSubmit();
            break;
      }
   }

   @Override
   public int getImplLayoutId() {
      return R.layout.view_tip_operate;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      popupInfo.requestFocus = false;
      ButterKnife.bind(this);
      // An empty or null title or content leaves the text the layout already has.
      if(!TextUtils.isEmpty(title))
         tvTitle.setText(title);
      if(!TextUtils.isEmpty(content))
         tvContent.setText(content);
   }

   private SubmitListener submitListener;

   public interface SubmitListener {
      void onClickSubmit();
      void onClickCancel();
   }

   public void setOnClickSubmitListener(SubmitListener submitListener) {
      this.submitListener = submitListener;
   }
}
