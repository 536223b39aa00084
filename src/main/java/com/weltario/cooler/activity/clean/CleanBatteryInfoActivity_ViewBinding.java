/*
 * Wires CleanBatteryInfoActivity's layout to its @BindView fields and to its onClick handler. The
 * constructor looks up ten typed views and three clickable views, failing at once if an id is
 * missing or has the wrong type. Each clickable view gets a DebouncingOnClickListener that
 * forwards to target.onClick, so rapid repeat clicks are collapsed. The clickable views are kept
 * in fields only so that unbind() can detach their listeners.
 */
package com.weltario.cooler.activity.clean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;
import com.weltario.cooler.widget.ArcProgressBar;

public class CleanBatteryInfoActivity_ViewBinding implements Unbinder {
  private CleanBatteryInfoActivity target;

  private View viewTitleLeft;

  private View viewCleanBattery;

  private View viewCleanAll;

  @UiThread
  public CleanBatteryInfoActivity_ViewBinding(CleanBatteryInfoActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so this must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanBatteryInfoActivity_ViewBinding(final CleanBatteryInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvRunningApps = Utils.findRequiredViewAsType(source, R.id.tv_running_apps, "field 'tvRunningApps'", TextView.class);
    target.tvBatteryVoltage = Utils.findRequiredViewAsType(source, R.id.tv_battery_voltage, "field 'tvBatteryVoltage'", TextView.class);
    target.tvBatteryTotal = Utils.findRequiredViewAsType(source, R.id.tv_battery_total, "field 'tvBatteryTotal'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.tvBatteryHelth = Utils.findRequiredViewAsType(source, R.id.tv_battery_helth, "field 'tvBatteryHelth'", TextView.class);
    target.tvBatteryType = Utils.findRequiredViewAsType(source, R.id.tv_battery_type, "field 'tvBatteryType'", TextView.class);
    target.tvBatteryTemp = Utils.findRequiredViewAsType(source, R.id.tv_battery_temp, "field 'tvBatteryTemp'", TextView.class);
    target.arcProgressBar = Utils.findRequiredViewAsType(source, R.id.arcProgressBar, "field 'arcProgressBar'", ArcProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
    viewTitleLeft = view;
    // All three views get the same forwarding listener; CleanBatteryInfoActivity.onClick tells
    // them apart by switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_battery, "method 'onClick'");
    viewCleanBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_all, "method 'onClick'");
    viewCleanAll = view;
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
    CleanBatteryInfoActivity target = this.target;
    // A null target means unbind() has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHour = null;
    target.tvMinute = null;
    target.tvRunningApps = null;
    target.tvBatteryVoltage = null;
    target.tvBatteryTotal = null;
    target.tvBattery = null;
    target.tvBatteryHelth = null;
    target.tvBatteryType = null;
    target.tvBatteryTemp = null;
    target.arcProgressBar = null;

    // Listeners are cleared before the views are dropped, because each anonymous listener captures
    // target and would otherwise keep the activity reachable from its view.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewCleanBattery.setOnClickListener(null);
    viewCleanBattery = null;
    viewCleanAll.setOnClickListener(null);
    viewCleanAll = null;
  }
}
