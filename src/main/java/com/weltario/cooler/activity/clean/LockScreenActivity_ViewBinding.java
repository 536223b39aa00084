/*
 * Fills the five TextView fields of a LockScreenActivity from its layout and throws at bind time
 * if any id is missing or is not a TextView. unbind nulls the fields again. No click listeners are
 * set here, so unbind only clears the fields and marks the binding released.
 */
package com.weltario.cooler.activity.clean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LockScreenActivity_ViewBinding implements Unbinder {
  private LockScreenActivity target;

  @UiThread
  public LockScreenActivity_ViewBinding(LockScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, 2131233300, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131233321, "field 'tvTime'", TextView.class);
    target.tvUnLock = Utils.findRequiredViewAsType(source, 2131233325, "field 'tvUnLock'", TextView.class);
    target.tvBatteryPercent = Utils.findRequiredViewAsType(source, 2131233289, "field 'tvBatteryPercent'", TextView.class);
    target.tvBatteryTime = Utils.findRequiredViewAsType(source, 2131233291, "field 'tvBatteryTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockScreenActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvUnLock = null;
    target.tvBatteryPercent = null;
    target.tvBatteryTime = null;
  }
}
