/*
 * Connects the five rows of the settings layout to UserSetActivity.onViewClicked. The activity has
 * no fields for these rows, so the views are held only here, where unbind needs them to remove the
 * listeners. Clicks go through DebouncingOnClickListener, which lets one click through and drops
 * others that arrive before the main thread runs again.
 */
package com.weltario.cooler.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class UserSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value marks the bindings as already cleared.
   */
  private UserSetActivity target;

  private View viewAccountSecurity;

  private View viewDisplaySettings;

  private View viewUserinfoList;

  private View viewCleanCache;

  private View viewLogout;

  @UiThread
  public UserSetActivity_ViewBinding(UserSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method, as no field is bound; it appears in the exception
    // thrown when the row's id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_account_security, "method 'onViewClicked'");
    viewAccountSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_display_settings, "method 'onViewClicked'");
    viewDisplaySettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userinfo_list, "method 'onViewClicked'");
    viewUserinfoList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_cache, "method 'onViewClicked'");
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    viewLogout = view;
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
    // Target is cleared before the listeners, so a second call fails here before it touches the
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAccountSecurity.setOnClickListener(null);
    viewAccountSecurity = null;
    viewDisplaySettings.setOnClickListener(null);
    viewDisplaySettings = null;
    viewUserinfoList.setOnClickListener(null);
    viewUserinfoList = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
