/*
 * Binds the click handlers of AccountSecurityActivity. The constructor finds logoutView,
 * qqGroupView and closeView in the decor view and sends their clicks through debouncing listeners
 * to onViewClicked. No activity fields are assigned, so unbind only removes these listeners and
 * clears its own references, and it can run only once.
 */
package com.weltario.cooler.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * Holds the view with id logoutView, despite the field's name.
   */
  private View cancellationView;

  private View qqGroupView;

  private View closeView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so all three rows must
    // exist.
    view = Utils.findRequiredView(source, R.id.logoutView, "method 'onViewClicked'");
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqGroupView, "method 'onViewClicked'");
    qqGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeView, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second call to unbind throws, because the first call has already nulled the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each listener is removed before its reference is dropped, so later clicks no longer reach
    // the activity.
    cancellationView.setOnClickListener(null);
    cancellationView = null;
    qqGroupView.setOnClickListener(null);
    qqGroupView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
