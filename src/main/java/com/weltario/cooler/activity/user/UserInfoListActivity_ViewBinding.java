/*
 * Connects the list activity to its views. It finds the RecyclerView and the back icon under a
 * root view, sends back-icon clicks to onViewClicked through a debouncing listener, and undoes
 * both in unbind.
 */
package com.weltario.cooler.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class UserInfoListActivity_ViewBinding implements Unbinder {
  private UserInfoListActivity target;

  private View view7f0800e6;

  @UiThread
  public UserInfoListActivity_ViewBinding(UserInfoListActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoListActivity_ViewBinding(final UserInfoListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not a RecyclerView, rather than leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0800e6 = view;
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
    UserInfoListActivity target = this.target;
    // Calling unbind a second time fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
  }
}
