/*
 * Binds a DoubleTipsDialogView to its layout. The cancel and submit views are looked up, cast to
 * TextView and stored on the dialog, and each gets a debounced listener that forwards taps to the
 * dialog's onClick. The content view is stored without a listener. unbind nulls the three dialog
 * fields and removes both listeners, and it may run only once.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DoubleTipsDialogView_ViewBinding implements Unbinder {
  private DoubleTipsDialogView target;

  private View tvCancelView;

  private View tvSubmitView;

  @UiThread
  public DoubleTipsDialogView_ViewBinding(DoubleTipsDialogView target) {
    this(target, target);
  }

  @UiThread
  public DoubleTipsDialogView_ViewBinding(final DoubleTipsDialogView target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method from the quoted text, when the layout lacks this id.
    view = Utils.findRequiredView(source, 2131232579, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, 2131232579, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232580, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, 2131232580, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvContent takes no clicks, so unlike the two buttons it needs no stored view for unbind to
    // clean up.
    target.tvContent = Utils.findRequiredViewAsType(source, 2131232581, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleTipsDialogView target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
