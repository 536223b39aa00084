/*
 * Binds MemberTipDialogView to its views in ButterKnife style. The constructor finds the cancel
 * and confirm views in the source view, stores the cancel view in target.tvCancel, and sends
 * clicks on both views to target.onClick through debouncing listeners. unbind can run once: it
 * clears the field and both listeners so the binding no longer refers to the target.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class MemberTipDialogView_ViewBinding implements Unbinder {
  private MemberTipDialogView target;

  private View tvCancelView;

  private View secondClickView;

  @UiThread
  public MemberTipDialogView_ViewBinding(MemberTipDialogView target) {
    // The dialog itself serves as the root of the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public MemberTipDialogView_ViewBinding(final MemberTipDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the exception message names the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_cancel_t, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel_t, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The confirm view is looked up only for its click, so no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.tv_ok_t, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberTipDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
