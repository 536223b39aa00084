/*
 * Connects a CoolerIgnoreMenuDialog to views in its layout. The constructor looks up three
 * required views, stores one of them in the dialog's llSort field, and sends clicks on all three
 * to the dialog's single onClick, which tells them apart by view id. Each clickable view is kept
 * in its own field so that unbind can detach its listener later. unbind undoes the binding and may
 * run only once per binding.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoolerIgnoreMenuDialog_ViewBinding implements Unbinder {
  private CoolerIgnoreMenuDialog target;

  private View llSortView;

  private View firstMenuView;

  private View secondMenuView;

  @UiThread
  public CoolerIgnoreMenuDialog_ViewBinding(CoolerIgnoreMenuDialog target) {
    // The dialog is both the target and the root searched for views, so the dialog must itself be
    // a View.
    this(target, target);
  }

  @UiThread
  public CoolerIgnoreMenuDialog_ViewBinding(final CoolerIgnoreMenuDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field or method
    // that needed it; castView fails in the same way if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, 2131232565, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, 2131232565, "field 'llSort'", LinearLayout.class);
    llSortView = view;
    // The debouncing base class ignores a tap that arrives while an earlier debounced tap is still
    // pending, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232566, "method 'onClick'");
    firstMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232567, "method 'onClick'");
    secondMenuView = view;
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
    CoolerIgnoreMenuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so a second unbind fails at the check above instead
    // of calling into the nulled view fields.
    this.target = null;

    target.llSort = null;

    llSortView.setOnClickListener(null);
    llSortView = null;
    firstMenuView.setOnClickListener(null);
    firstMenuView = null;
    secondMenuView.setOnClickListener(null);
    secondMenuView = null;
  }
}
