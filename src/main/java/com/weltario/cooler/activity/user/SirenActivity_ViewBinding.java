/*
 * Binds SirenActivity's six view fields and routes clicks on four of them (ivBack, rlSwitch,
 * btnLightOnly and btnFull) to its one onViewClicked handler, which tells them apart by the view
 * passed in. The clickable views are also kept in this object's own fields, so unbind can still
 * remove their listeners after the activity's fields have been cleared.
 */
package com.weltario.cooler.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class SirenActivity_ViewBinding implements Unbinder {
  private SirenActivity target;

  /**
   * Kept only so unbind can detach the listener; the other three View fields serve the same role.
   */
  private View ivBackView;

  private View rlSwitchView;

  private View btnLightOnlyView;

  private View btnFullView;

  @UiThread
  public SirenActivity_ViewBinding(SirenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SirenActivity_ViewBinding(final SirenActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the same instance gets both the field and the
    // listener; the description names both in the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.siren_iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.siren_iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a further click that comes in before the main thread has run
    // again after a handled one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Icon and status text only get fields, with no listener.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.siren_iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.siren_tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.siren_rl_switch, "field 'rlSwitch' and method 'onViewClicked'");
    target.rlSwitch = Utils.castView(view, R.id.siren_rl_switch, "field 'rlSwitch'", RelativeLayout.class);
    rlSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_btn_light_only, "field 'btnLightOnly' and method 'onViewClicked'");
    target.btnLightOnly = Utils.castView(view, R.id.siren_btn_light_only, "field 'btnLightOnly'", Button.class);
    btnLightOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siren_btn_full, "field 'btnFull' and method 'onViewClicked'");
    target.btnFull = Utils.castView(view, R.id.siren_btn_full, "field 'btnFull'", Button.class);
    btnFullView = view;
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
    SirenActivity target = this.target;
    // Called twice, unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivIcon = null;
    target.tvStatus = null;
    target.rlSwitch = null;
    target.btnLightOnly = null;
    target.btnFull = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSwitchView.setOnClickListener(null);
    rlSwitchView = null;
    btnLightOnlyView.setOnClickListener(null);
    btnLightOnlyView = null;
    btnFullView.setOnClickListener(null);
    btnFullView = null;
  }
}
