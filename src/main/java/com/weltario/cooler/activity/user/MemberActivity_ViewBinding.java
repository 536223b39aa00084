/*
 * Binds MemberActivity's three view fields to the views of its layout and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view, so the content view
 * must already be set.
 */
package com.weltario.cooler.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the error
    // message names the field.
    target.tvMemberTag = Utils.findRequiredViewAsType(source, R.id.tv_member_tag, "field 'tvMemberTag'", TextView.class);
    target.rvMemberConfig = Utils.findRequiredViewAsType(source, R.id.rv_member_config, "field 'rvMemberConfig'", RecyclerView.class);
    target.rvLucky = Utils.findRequiredViewAsType(source, R.id.rv_lucky, "field 'rvLucky'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberTag = null;
    target.rvMemberConfig = null;
    target.rvLucky = null;
  }
}
