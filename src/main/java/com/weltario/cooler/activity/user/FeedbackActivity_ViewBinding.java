/*
 * Binds the views and click handlers of FeedbackActivity. The two-argument constructor looks up
 * each view under source and stores four of them in the activity's public fields. It routes clicks
 * on the image, submit and back views to onClicked through debouncing listeners, which drop a
 * click that follows another too quickly. The clickable views are also kept here so that unbind
 * can remove their listeners. unbind must run at most once, because a second call throws.
 */
package com.weltario.cooler.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View feedbackImgView;

  private View submitBtnView;

  private View backView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.iv_feedback_img, "field 'ivFeedbackImg' and method 'onClicked'");
    target.ivFeedbackImg = Utils.castView(view, R.id.iv_feedback_img, "field 'ivFeedbackImg'", ImageView.class);
    feedbackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.tvContentNumber = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'tvContentNumber'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onClicked'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The back view only gets a click listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    target.ivFeedbackImg = null;
    target.tvContentNumber = null;
    target.etContent = null;
    target.submitBtn = null;

    feedbackImgView.setOnClickListener(null);
    feedbackImgView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
