/*
 * Connects the submit and cancel views of a TipsPermissionDialogView to its onClick, and undoes
 * that link. The constructor looks up both ids under source and gives each a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick. unbind removes both
 * listeners and drops every reference.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class TipsPermissionDialogView_ViewBinding implements Unbinder {
  private TipsPermissionDialogView target;

  private View viewSubmit;

  private View viewCancel;

  @UiThread
  public TipsPermissionDialogView_ViewBinding(TipsPermissionDialogView target) {
    // The dialog view itself is the root in which both ids are looked up.
    this(target, target);
  }

  @UiThread
  public TipsPermissionDialogView_ViewBinding(final TipsPermissionDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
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
    // A second unbind throws, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
