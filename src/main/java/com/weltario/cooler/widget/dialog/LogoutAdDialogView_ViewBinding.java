/*
 * Binds a LogoutAdDialogView to its layout. tvCancel and flAd are looked up and stored on the
 * dialog, and the cancel and close views get debounced listeners that forward taps to the dialog's
 * onClick. unbind nulls both dialog fields and removes both listeners; a second call throws.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LogoutAdDialogView_ViewBinding implements Unbinder {
  private LogoutAdDialogView target;

  private View tvCancelView;

  private View closeView;

  @UiThread
  public LogoutAdDialogView_ViewBinding(LogoutAdDialogView target) {
    this(target, target);
  }

  @UiThread
  public LogoutAdDialogView_ViewBinding(final LogoutAdDialogView target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted text if the id is missing, and castView fails if the view
    // is not a TextView.
    view = Utils.findRequiredView(source, 2131232593, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, 2131232593, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found and type-checked in one call; it throws if the view is missing or is not a
    // FrameLayout, and it gets no listener.
    target.flAd = Utils.findRequiredViewAsType(source, 2131232591, "field 'flAd'", FrameLayout.class);
    // This view is kept only in closeView and not on the dialog, which needs nothing from it but
    // its click.
    view = Utils.findRequiredView(source, 2131232594, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutAdDialogView target = this.target;
    // The first unbind sets target to null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.flAd = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
