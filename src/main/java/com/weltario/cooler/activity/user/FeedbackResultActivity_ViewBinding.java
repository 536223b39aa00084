/*
 * Binds the back and close views of FeedbackResultActivity to its onClicked method through
 * debouncing listeners, without storing the views in the activity. They are kept here only so that
 * unbind can clear their listeners. A second unbind throws because target is already null.
 */
package com.weltario.cooler.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class FeedbackResultActivity_ViewBinding implements Unbinder {
  private FeedbackResultActivity target;

  private View backView;

  private View closeView;

  @UiThread
  public FeedbackResultActivity_ViewBinding(FeedbackResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackResultActivity_ViewBinding(final FeedbackResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the searched layout lacks this id, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.iv_result_back, "method 'onClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClicked'");
    closeView = view;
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
    FeedbackResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
