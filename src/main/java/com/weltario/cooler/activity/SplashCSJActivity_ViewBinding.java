/*
 * Binds three views of SplashCSJActivity's layout to its fields, Butter Knife style. The
 * one-argument constructor searches the window's decor view, and the two-argument constructor
 * searches any root it is given. A missing id or a wrong view type fails at bind time inside
 * Utils.findRequiredViewAsType. unbind() may be called only once; it nulls the fields so the
 * activity no longer holds the views.
 */
package com.weltario.cooler.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.cooler.R;
import com.weltario.cooler.widget.pb.ZzHorizontalProgressBar;

public class SplashCSJActivity_ViewBinding implements Unbinder {
  private SplashCSJActivity target;

  @UiThread
  public SplashCSJActivity_ViewBinding(SplashCSJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashCSJActivity_ViewBinding(SplashCSJActivity target, View source) {
    this.target = target;

    target.pbStep = Utils.findRequiredViewAsType(source, R.id.pb_step, "field 'pbStep'", ZzHorizontalProgressBar.class);
    target.tvFuli = Utils.findRequiredViewAsType(source, R.id.tv_fuli, "field 'tvFuli'", TextView.class);
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashCSJActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind() throws instead of quietly
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbStep = null;
    target.tvFuli = null;
    target.mSplashContainer = null;
  }
}
