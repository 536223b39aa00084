/*
 * Binds CleanActivity's two TextViews and its clean button by id, and routes clicks on the clean,
 * back and remove-ad views to onClicked. The views that carry listeners are kept in fields so that
 * unbind can detach them. unbind clears everything and may run only once per binding.
 */
package com.weltario.cooler.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class CleanActivity_ViewBinding implements Unbinder {
  private CleanActivity target;

  private View viewBtnClean;

  private View viewBtnBack;

  private View viewRemoveAd;

  @UiThread
  public CleanActivity_ViewBinding(CleanActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanActivity_ViewBinding(final CleanActivity target, View source) {
    this.target = target;

    View view;
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    target.tvCachePercent = Utils.findRequiredViewAsType(source, R.id.tvCachePercent, "field 'tvCachePercent'", TextView.class);
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.btnClean, "field 'btnClean' and method 'onClicked'");
    target.btnClean = Utils.castView(view, R.id.btnClean, "field 'btnClean'", Button.class);
    viewBtnClean = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession, so a
    // double tap does not call onClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.removeAd, "method 'onClicked'");
    viewRemoveAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCacheSize = null;
    target.tvCachePercent = null;
    target.btnClean = null;

    // Listeners are detached so the views stop holding the activity through the anonymous listener
    // classes.
    viewBtnClean.setOnClickListener(null);
    viewBtnClean = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewRemoveAd.setOnClickListener(null);
    viewRemoveAd = null;
  }
}
