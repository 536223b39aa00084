/*
 * Connects the three clickable rows of ShareSelectDialog to its onClick through ButterKnife-style
 * debouncing listeners. Each row is kept so that unbind can detach its listener. No fields on the
 * dialog are assigned. unbind clears the target and the three listeners and can run only once.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class ShareSelectDialog_ViewBinding implements Unbinder {
  private ShareSelectDialog target;

  private View friendView;

  private View circleView;

  private View cancelView;

  @UiThread
  public ShareSelectDialog_ViewBinding(ShareSelectDialog target) {
    this(target, target);
  }

  @UiThread
  public ShareSelectDialog_ViewBinding(final ShareSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming onClick if a row id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_share_friend, "method 'onClick'");
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_circle, "method 'onClick'");
    circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onClick'");
    cancelView = view;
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
    // target also serves as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    friendView.setOnClickListener(null);
    friendView = null;
    circleView.setOnClickListener(null);
    circleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
