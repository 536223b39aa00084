/*
 * Binds NotificationCleanActivity's public view fields and click handler to a view tree. The
 * constructor looks up each required view by id, stores it in the activity, and gives the back,
 * grant and clean views a debouncing listener that forwards to onViewClicked. unbind undoes this
 * in reverse. It nulls the activity fields and detaches the listeners from the views kept here,
 * and it leaves target null so a second call fails.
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

public class NotificationCleanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private NotificationCleanActivity target;

  /**
   * The clickable views are kept here as well as in the activity so unbind can detach their
   * listeners after the activity fields are nulled.
   */
  private View ivBackView;

  private View llGrantView;

  private View llCleanView;

  @UiThread
  public NotificationCleanActivity_ViewBinding(NotificationCleanActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationCleanActivity_ViewBinding(final NotificationCleanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description, naming the field and method, if the layout
    // lacks the id.
    view = Utils.findRequiredView(source, R.id.notification_clean_iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.notification_clean_iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks arriving before the current one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status and description views take no clicks, so they are only looked up and cast to
    // their type.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.notification_clean_iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.notification_clean_tv_status, "field 'tvStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.notification_clean_tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notification_clean_ll_grant, "field 'llGrant' and method 'onViewClicked'");
    target.llGrant = Utils.castView(view, R.id.notification_clean_ll_grant, "field 'llGrant'", LinearLayout.class);
    llGrantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_clean_ll_clean, "field 'llClean' and method 'onViewClicked'");
    target.llClean = Utils.castView(view, R.id.notification_clean_ll_clean, "field 'llClean'", LinearLayout.class);
    llCleanView = view;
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
    NotificationCleanActivity target = this.target;
    // Calling unbind twice throws here instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvDesc = null;
    target.llGrant = null;
    target.llClean = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llGrantView.setOnClickListener(null);
    llGrantView = null;
    llCleanView.setOnClickListener(null);
    llCleanView = null;
  }
}
