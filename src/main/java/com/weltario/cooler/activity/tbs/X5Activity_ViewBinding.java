/*
 * Binds the views of X5Activity and connects its backView click to the activity. The constructor
 * assigns x5wv and tvTitle and installs a debouncing click listener. unbind reverses this, and it
 * can run only once.
 */
package com.weltario.cooler.activity.tbs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.weltario.cooler.R;

public class X5Activity_ViewBinding implements Unbinder {
  private X5Activity target;

  private View backView;

  @UiThread
  public X5Activity_ViewBinding(X5Activity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5Activity_ViewBinding(final X5Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.x5wv = Utils.findRequiredViewAsType(source, R.id.x5wv, "field 'x5wv'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly one after another, so finish
    // runs once per tap burst.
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
    X5Activity target = this.target;
    // A second call to unbind throws, because the first call has already nulled the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.x5wv = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
