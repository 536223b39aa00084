/*
 * Looks up the views of the fragment's layout inside a source view and stores nine of them into
 * fields of the MineFragment target. It also attaches a debouncing click listener to twelve views,
 * and each listener forwards to the target's single onViewClicked method. The constructor does all
 * the binding at once. unbind reverses it: it nulls the target's fields, detaches every listener
 * and drops the retained click views. It may run only once per instance.
 */
package com.weltario.cooler.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valbefen.androidlib.widget.CircleImageView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltario.cooler.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, so null here means the bindings are already
   * cleared and a second unbind throws.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove the click listener attached to it. This view and the next two
   * are the same objects stored in the target's ivHeadImg, llReward and llZfbRed fields.
   */
  private View ivHeadImgView;

  private View llRewardView;

  private View llZfbRedView;

  /**
   * clickView1 to clickView9 hold views that have a click handler but no field on the target. In
   * order they are menuContainer, iv_feedback, ll_user_info, iv_about, ll_hm, ll_shwx,
   * ll_sifangwx, ll_shll and ll_sjhb.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  private View clickView8;

  private View clickView9;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from source, so the layout must contain every id bound here.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    // A view that is both a field and a click target is found once, then cast for the field, kept
    // for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'ivHeadImg'", CircleImageView.class);
    ivHeadImgView = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on the
    // main thread, so a rapid double tap reaches onViewClicked once. The handler gets the clicked
    // view and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reward, "field 'llReward' and method 'onViewClicked'");
    target.llReward = Utils.castView(view, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    llRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb_red, "field 'llZfbRed' and method 'onViewClicked'");
    target.llZfbRed = Utils.castView(view, R.id.ll_zfb_red, "field 'llZfbRed'", LinearLayout.class);
    llZfbRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHuangGuan = Utils.findRequiredViewAsType(source, R.id.iv_huang_guan, "field 'ivHuangGuan'", ImageView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.llMinapp = Utils.findRequiredViewAsType(source, R.id.ll_minapp, "field 'llMinapp'", LinearLayout.class);
    // From here on the views only get listeners; nothing is stored on the target.
    view = Utils.findRequiredView(source, R.id.menuContainer, "method 'onViewClicked'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_feedback, "method 'onViewClicked'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_about, "method 'onViewClicked'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hm, "method 'onViewClicked'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shwx, "method 'onViewClicked'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sifangwx, "method 'onViewClicked'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shll, "method 'onViewClicked'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sjhb, "method 'onViewClicked'");
    clickView9 = view;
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
    MineFragment target = this.target;
    // Copying target to a local and nulling the field first makes unbind one-shot, because a
    // repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are cleared before the listeners are removed, and the fragment must not
    // touch these views after unbind.
    target.mSrlView = null;
    target.ivHeadImg = null;
    target.tvName = null;
    target.tvAccount = null;
    target.llReward = null;
    target.llZfbRed = null;
    target.ivHuangGuan = null;
    target.flAd = null;
    target.llMinapp = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener that captures the target.
    ivHeadImgView.setOnClickListener(null);
    ivHeadImgView = null;
    llRewardView.setOnClickListener(null);
    llRewardView = null;
    llZfbRedView.setOnClickListener(null);
    llZfbRedView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView9.setOnClickListener(null);
    clickView9 = null;
  }
}
