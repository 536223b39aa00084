/*
 * Shows the confirmation screen opened after feedback is sent. The title bar is set up only when
 * the base class provides a CommonTitleBarHelp. The bar's left button, the back view and the close
 * view each just finish the activity. No presenter or MVP view is used, so both factory methods
 * return null.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;

import app.support.StatusBarUtils;

import presenter.Presenter;

import mvpview.IView;

import titlebar.CommonTitleBarHelp;

/**
 * 反馈
 */
public class FeedbackResultActivity extends AbsTemplateActivity {

  //顶部导航
  private CommonTitleBarHelp mCommonTitleBarHelp;

  @Override
  public void initTitleBar() {
    if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
      this.mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
    }

    if (mCommonTitleBarHelp != null) {
      mCommonTitleBarHelp.initBar();
      mCommonTitleBarHelp.setTitle("意见反馈");
      mCommonTitleBarHelp.setRightVisibility(View.VISIBLE);
      mCommonTitleBarHelp.setLeftClickListener(new CommonTitleBarHelp.OnLeftClickListener() {
        @Override
        public void onLeftClick(View view) {
          finish();
        }
      });
    }
  }

  /**
   * Both ids close the screen in the same way; any other id does nothing.
   */
  @OnClick({R.id.iv_result_back, R.id.iv_close})
  public void onClicked(View view) {

    switch (view.getId()) {
      case R.id.iv_result_back:
        finish();
        break;
      case R.id.iv_close:
        finish();
        break;
    }
  }

  @Override
  public void initData() {
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    StatusBarUtils.applyTranslucentStatusBar(this, null);


  }

  @Override
  public int getChildContentLayoutRes() {
    return R.layout.activity_feedback_result;
  }

  @Override
  public Presenter createPresenter() {
    return null;
  }

  @Override
  public IView getIView() {
    return null;
  }


  /**
   * Called by FeedbackActivity after a successful send; no extras are passed.
   */
  public static void startActivity(Context context) {
    context.startActivity(new Intent(context, FeedbackResultActivity.class));
  }

}
