/*
 * Connects GoodListFragment's view fields to views looked up by id in the inflated layout, and
 * routes clicks on btn_more to onViewClicked. unbind reverses this by nulling the fields and
 * removing the listener, and it may run only once.
 */
package com.weltario.cooler.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltario.cooler.R;

public class GoodListFragment_ViewBinding implements Unbinder {
  private GoodListFragment target;

  private View viewClickedView;

  @UiThread
  public GoodListFragment_ViewBinding(final GoodListFragment fragment, View source) {
    target = fragment;

    // Each lookup throws if the id is absent or the view has a different type, so a layout change
    // fails at bind time rather than later.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'mSrlView'",SmartRefreshLayout.class);
      target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
      target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    viewClickedView = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
    // dialogs.
    viewClickedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodListFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlView = null;
    target.tvNo = null;
    target.rv = null;

    viewClickedView.setOnClickListener(null);
    viewClickedView = null;
  }
}
