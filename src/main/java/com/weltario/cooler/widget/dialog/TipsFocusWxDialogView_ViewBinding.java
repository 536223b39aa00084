/*
 * ButterKnife binding for TipsFocusWxDialogView. The constructor looks up rl_post into
 * target.rlPost and wires four views, so that a click on any of them calls target.onClick through
 * a debouncing listener. unbind clears that field and the listeners. findRequiredView throws when
 * an id is missing from source, so the layout must contain all five ids.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class TipsFocusWxDialogView_ViewBinding implements Unbinder {
  private TipsFocusWxDialogView target;

  private View closeView;

  private View sureView;

  private View cancelSaveView;

  private View wxSaveView;

  @UiThread
  public TipsFocusWxDialogView_ViewBinding(TipsFocusWxDialogView target) {
    // Searches the target's own view tree when no separate source is given.
    this(target, target);
  }

  @UiThread
  public TipsFocusWxDialogView_ViewBinding(final TipsFocusWxDialogView target, View source) {
    this.target = target;

    View view;
    target.rlPost = Utils.findRequiredViewAsType(source, R.id.rl_post, "field 'rlPost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_save, "method 'onClick'");
    cancelSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_save, "method 'onClick'");
    wxSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsFocusWxDialogView target = this.target;
    // Calling unbind a second time is treated as an error and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPost = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // dialog reachable.
    closeView.setOnClickListener(null);
    closeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    cancelSaveView.setOnClickListener(null);
    cancelSaveView = null;
    wxSaveView.setOnClickListener(null);
    wxSaveView = null;
  }
}
