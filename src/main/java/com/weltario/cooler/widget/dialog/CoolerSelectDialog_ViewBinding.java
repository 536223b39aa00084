/*
 * Wires a CoolerSelectDialog to its layout. llSort is looked up as a required LinearLayout, and
 * seven required views each get a debounced click listener that forwards to the dialog's onClick,
 * which dispatches on the view id. Each clickable view is kept in its own field so that unbind can
 * remove its listener. unbind clears the dialog's llSort, detaches all seven listeners and drops
 * the references; a second call throws.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoolerSelectDialog_ViewBinding implements Unbinder {
  private CoolerSelectDialog target;

  private View sortToggleView;

  private View refreshView;

  private View ignoreView;

  private View sortAppView;

  private View sortMemoryView;

  private View sortSelectView;

  private View dismissView;

  @UiThread
  public CoolerSelectDialog_ViewBinding(CoolerSelectDialog target) {
    // The dialog's own view tree is searched, because the dialog is passed as both target and
    // source.
    this(target, target);
  }

  @UiThread
  public CoolerSelectDialog_ViewBinding(final CoolerSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one step, throwing if the id is
    // missing or the view is not a LinearLayout; llSort gets no click listener.
    target.llSort = Utils.findRequiredViewAsType(source, 2131232569, "field 'llSort'", LinearLayout.class);
    // The quoted description is used only in the error message thrown when this id is missing from
    // the layout.
    view = Utils.findRequiredView(source, 2131232572, "method 'onClick'");
    sortToggleView = view;
    // Each of the seven listeners is its own instance, but all of them call the same onClick, so
    // the id switch in the dialog decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232571, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232570, "method 'onClick'");
    ignoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232573, "method 'onClick'");
    sortAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232574, "method 'onClick'");
    sortMemoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232575, "method 'onClick'");
    sortSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232568, "method 'onClick'");
    dismissView = view;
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
    CoolerSelectDialog target = this.target;
    // On the first call target is set to null, so any later call throws here rather than
    // dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSort = null;

    // Removing each listener breaks the link from the view back to the dialog; the views
    // themselves stay in the layout.
    sortToggleView.setOnClickListener(null);
    sortToggleView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    ignoreView.setOnClickListener(null);
    ignoreView = null;
    sortAppView.setOnClickListener(null);
    sortAppView = null;
    sortMemoryView.setOnClickListener(null);
    sortMemoryView = null;
    sortSelectView.setOnClickListener(null);
    sortSelectView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
