/*
 * Binds QuickLockActivity's public view fields and click handler to a view tree. The constructor
 * looks up each required view by id and assigns it to the activity. Back, grant, lock and
 * unregister each get a debouncing listener forwarding to onViewClicked, while the status text is
 * only looked up. unbind nulls the activity fields, detaches the four listeners through the views
 * kept here, and leaves target null so a repeat call fails.
 */
package com.weltario.cooler.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class QuickLockActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks cleared bindings.
   */
  private QuickLockActivity target;

  /**
   * Each clickable view is kept so its listener can still be detached after the activity fields
   * are nulled.
   */
  private View ivBackView;

  private View llGrantBtnView;

  private View llLockBtnView;

  private View llUnregisterView;

  @UiThread
  public QuickLockActivity_ViewBinding(QuickLockActivity target) {
    // Uses the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLockActivity_ViewBinding(final QuickLockActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this field-and-method description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.quick_lock_iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.quick_lock_iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores clicks arriving before the current one is handled, so a
    // double tap locks or requests only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status view takes no clicks, so it is only looked up and cast.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.quick_lock_tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quick_lock_ll_grant_btn, "field 'llGrantBtn' and method 'onViewClicked'");
    target.llGrantBtn = Utils.castView(view, R.id.quick_lock_ll_grant_btn, "field 'llGrantBtn'", LinearLayout.class);
    llGrantBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_lock_ll_lock_btn, "field 'llLockBtn' and method 'onViewClicked'");
    target.llLockBtn = Utils.castView(view, R.id.quick_lock_ll_lock_btn, "field 'llLockBtn'", LinearLayout.class);
    llLockBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_lock_ll_unregister, "field 'llUnregister' and method 'onViewClicked'");
    target.llUnregister = Utils.castView(view, R.id.quick_lock_ll_unregister, "field 'llUnregister'", LinearLayout.class);
    llUnregisterView = view;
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
    QuickLockActivity target = this.target;
    // A second unbind throws here instead of failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvStatus = null;
    target.llGrantBtn = null;
    target.llLockBtn = null;
    target.llUnregister = null;

    // Detaching listeners removes the anonymous classes that hold the activity, so the views stop
    // referencing it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llGrantBtnView.setOnClickListener(null);
    llGrantBtnView = null;
    llLockBtnView.setOnClickListener(null);
    llLockBtnView = null;
    llUnregisterView.setOnClickListener(null);
    llUnregisterView = null;
  }
}
