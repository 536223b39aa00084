/*
 * Binds the open and close views of a ZFBRedDialogView to its onClick through ButterKnife. The
 * constructor finds both ids under source and sets a DebouncingOnClickListener on each; the
 * listener passes the clicked view to target.onClick, which tells the two apart by id. unbind
 * clears those listeners and the stored views.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class ZFBRedDialogView_ViewBinding implements Unbinder {
  private ZFBRedDialogView target;

  private View viewOpen;

  private View viewClose;

  @UiThread
  public ZFBRedDialogView_ViewBinding(ZFBRedDialogView target) {
    // Searches for the ids inside the dialog view itself.
    this(target, target);
  }

  @UiThread
  public ZFBRedDialogView_ViewBinding(final ZFBRedDialogView target, View source) {
    this.target = target;

    View view;
    // Throws if tv_zfb_open is not found under source.
    view = Utils.findRequiredView(source, R.id.tv_zfb_open, "method 'onClick'");
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zfb_close, "method 'onClick'");
    viewClose = view;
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
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
