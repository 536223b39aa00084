/*
 * Connects the detail activity's four TextViews and its back icon to its fields, found under a
 * root view. Back-icon clicks go to onViewClicked through a debouncing listener, and unbind clears
 * the fields and the listener. The constructor must run after the layout is set, and each binding
 * can be unbound only once.
 */
package com.weltario.cooler.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class UserInfoListDesActivity_ViewBinding implements Unbinder {
  private UserInfoListDesActivity target;

  private View view7f0800e1;

  @UiThread
  public UserInfoListDesActivity_ViewBinding(UserInfoListDesActivity target) {
    // The decor view is the root here, so all five ids must exist in the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoListDesActivity_ViewBinding(final UserInfoListDesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has the wrong view type, so a layout change that
    // drops one of these ids fails here instead of causing a later NullPointerException.
    target.tvTtile = Utils.findRequiredViewAsType(source, R.id.tv_ttile, "field 'tvTtile'", TextView.class);
    target.tvScenario = Utils.findRequiredViewAsType(source, R.id.tv_scenario, "field 'tvScenario'", TextView.class);
    target.tvObjective = Utils.findRequiredViewAsType(source, R.id.tv_objective, "field 'tvObjective'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_des_back, "method 'onViewClicked'");
    view7f0800e1 = view;
    // The debouncing listener ignores repeat clicks until the main thread has run once after the
    // first click, so a double tap calls onViewClicked only once.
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
    UserInfoListDesActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTtile = null;
    target.tvScenario = null;
    target.tvObjective = null;
    target.tvDetail = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
  }
}
