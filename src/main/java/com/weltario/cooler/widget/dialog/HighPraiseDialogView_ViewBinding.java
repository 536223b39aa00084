/*
 * Binds a HighPraiseDialogView to its layout. The cancel and submit views are looked up, cast to
 * TextView and stored on the dialog, and each gets a debounced listener that forwards taps to the
 * dialog's onClick, where the view id picks the branch. The content view is stored without a
 * listener. unbind nulls all three dialog fields and removes both listeners, and a second call
 * throws.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HighPraiseDialogView_ViewBinding implements Unbinder {
  private HighPraiseDialogView target;

  private View tvCancelView;

  private View tvSubmitView;

  @UiThread
  public HighPraiseDialogView_ViewBinding(HighPraiseDialogView target) {
    this(target, target);
  }

  @UiThread
  public HighPraiseDialogView_ViewBinding(final HighPraiseDialogView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, with the quoted text naming what needed it; castView throws if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, 2131232582, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, 2131232582, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232583, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, 2131232583, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // A tap that arrives while an earlier debounced tap is still pending is dropped, so a double
    // tap does not dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found and type-checked in one call; it gets no listener, so unbind has no stored view to
    // clear for it.
    target.tvContent = Utils.findRequiredViewAsType(source, 2131232584, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighPraiseDialogView target = this.target;
    // Nulling target first makes any repeated unbind fail here.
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
