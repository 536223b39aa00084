/*
 * Connects a CoolerFragment instance to its inflated layout: the constructor looks up each
 * required view by resource id, casts it and stores it in the matching fragment field, and for
 * tappable views attaches a debouncing listener that forwards the click to fragment.onClick. Ten
 * of those views are also kept in fields here so unbind can detach their listeners. unbind must
 * run once, after the views are no longer needed; it nulls the fragment's view fields and
 * listeners, and a second call throws.
 */
package com.weltario.cooler.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daivd.chart.core.LineChart;
import com.youth.banner.Banner;
import com.weltario.cooler.R;
import com.weltario.cooler.widget.pb.ZzHorizontalProgressBar;

public class CoolerFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind and used to detect a repeated unbind.
   */
  private CoolerFragment target;

  /**
   * Each click view field holds a view whose listener this binding set, so unbind can clear
   * exactly those listeners, even for the four views that have no matching fragment field.
   */
  private View recordClickView;

  private View getPerClickView;

  private View performanceClickView;

  private View balanceClickView;

  private View coolingClickView;

  private View chartsClickView;

  private View phoneClearClickView;

  private View toggleClickView;

  private View coolerClickView;

  private View batteryInfoClickView;

  /**
   * Must run on the UI thread with the fragment's inflated root as source; every lookup is
   * required, so if any id is missing from the layout or has the wrong view class, Butter Knife's
   * Utils throws IllegalStateException and the fragment fields set so far stay assigned.
   */
  @UiThread
  public CoolerFragment_ViewBinding(final CoolerFragment fragment, View source) {
    this.target = fragment;

    View view;
    // The quoted description only feeds the error message when a lookup fails, naming which field
    // or method needed the view.
    fragment.llTopConTainer = Utils.findRequiredViewAsType(source, R.id.ll_top_con_tainer, "field 'llTopConTainer'", LinearLayout.class);
    fragment.chartBattery = Utils.findRequiredViewAsType(source, R.id.chartBattery, "field 'chartBattery'", LineChart.class);
    fragment.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
    fragment.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatus, "field 'tvBatteryStatus'", TextView.class);
    fragment.tvBatteryX1 = Utils.findRequiredViewAsType(source, R.id.tvBatteryX1, "field 'tvBatteryX1'", TextView.class);
    fragment.tvBatteryX2 = Utils.findRequiredViewAsType(source, R.id.tvBatteryX2, "field 'tvBatteryX2'", TextView.class);
    fragment.tvBatteryX3 = Utils.findRequiredViewAsType(source, R.id.tvBatteryX3, "field 'tvBatteryX3'", TextView.class);
    fragment.tvBatteryX4 = Utils.findRequiredViewAsType(source, R.id.tvBatteryX4, "field 'tvBatteryX4'", TextView.class);
    fragment.tvBatteryX5 = Utils.findRequiredViewAsType(source, R.id.tvBatteryX5, "field 'tvBatteryX5'", TextView.class);
    fragment.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    fragment.pbCpu = Utils.findRequiredViewAsType(source, R.id.pbCpu, "field 'pbCpu'", ZzHorizontalProgressBar.class);
    fragment.tvCpuPercent = Utils.findRequiredViewAsType(source, R.id.tvCpuPercent, "field 'tvCpuPercent'", TextView.class);
    fragment.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    // Views that both fill a field and take a click are found once as a plain View, then cast for
    // the field; the same object is saved in recordClickView and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onClick'");
    fragment.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    recordClickView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one, so a
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All bound views share fragment.onClick, which receives the tapped view and so must tell
        // the views apart itself.
        fragment.onClick(v);
      }
    });
    fragment.pbRam = Utils.findRequiredViewAsType(source, R.id.pbRam, "field 'pbRam'", ZzHorizontalProgressBar.class);
    fragment.tvRAMPercent = Utils.findRequiredViewAsType(source, R.id.tvRAMPercent, "field 'tvRAMPercent'", TextView.class);
    fragment.ivCooler = Utils.findRequiredViewAsType(source, R.id.iv_cooler, "field 'ivCooler'", ImageView.class);
    fragment.tvCooler = Utils.findRequiredViewAsType(source, R.id.tv_cooler, "field 'tvCooler'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGetPer, "field 'tvGetPer' and method 'onClick'");
    fragment.tvGetPer = Utils.castView(view, R.id.tvGetPer, "field 'tvGetPer'", TextView.class);
    getPerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // The chart, banner and progress bars are library and custom widget types; a layout element of
    // another class fails the cast.
    fragment.adBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'adBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_mode_performance, "field 'llModePerformance' and method 'onClick'");
    fragment.llModePerformance = Utils.castView(view, R.id.ll_mode_performance, "field 'llModePerformance'", LinearLayout.class);
    performanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mode_balance, "field 'llModeBalance' and method 'onClick'");
    fragment.llModeBalance = Utils.castView(view, R.id.ll_mode_balance, "field 'llModeBalance'", LinearLayout.class);
    balanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mode_cooling, "field 'llModeCooling' and method 'onClick'");
    fragment.llModeCooling = Utils.castView(view, R.id.ll_mode_cooling, "field 'llModeCooling'", LinearLayout.class);
    coolingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.tvBatteryHealth = Utils.findRequiredViewAsType(source, R.id.tv_battery_health, "field 'tvBatteryHealth'", TextView.class);
    fragment.tvHealthLevel = Utils.findRequiredViewAsType(source, R.id.tv_health_level, "field 'tvHealthLevel'", TextView.class);
    fragment.tvCycleCount = Utils.findRequiredViewAsType(source, R.id.tv_cycle_count, "field 'tvCycleCount'", TextView.class);
    fragment.tvSmartCharge = Utils.findRequiredViewAsType(source, R.id.tv_smart_charge, "field 'tvSmartCharge'", TextView.class);
    // The gaming switch only gets a field; this binding attaches no listener to it.
    fragment.switchGaming = Utils.findRequiredViewAsType(source, R.id.switch_gaming, "field 'switchGaming'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_data_charts, "field 'llDataCharts' and method 'onClick'");
    fragment.llDataCharts = Utils.castView(view, R.id.ll_data_charts, "field 'llDataCharts'", LinearLayout.class);
    chartsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // The last four click targets get a listener but no fragment field, so the fragment can react
    // to them only through onClick.
    view = Utils.findRequiredView(source, R.id.ll_phone_clear, "method 'onClick'");
    phoneClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toggle, "method 'onClick'");
    toggleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler, "method 'onClick'");
    coolerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_battery_info, "method 'onClick'");
    batteryInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  /**
   * Marked CallSuper so any override must still call this to release the views and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CoolerFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a failure partway through still counts as unbound.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be garbage collected while the
    // fragment object lives on; any later use of these fields throws NullPointerException.
    target.llTopConTainer = null;
    target.chartBattery = null;
    target.tvBattery = null;
    target.tvBatteryStatus = null;
    target.tvBatteryX1 = null;
    target.tvBatteryX2 = null;
    target.tvBatteryX3 = null;
    target.tvBatteryX4 = null;
    target.tvBatteryX5 = null;
    target.tvTime = null;
    target.pbCpu = null;
    target.tvCpuPercent = null;
    target.ivTip = null;
    target.ivRecord = null;
    target.pbRam = null;
    target.tvRAMPercent = null;
    target.ivCooler = null;
    target.tvCooler = null;
    target.tvGetPer = null;
    target.adBanner = null;
    target.llModePerformance = null;
    target.llModeBalance = null;
    target.llModeCooling = null;
    target.tvBatteryHealth = null;
    target.tvHealthLevel = null;
    target.tvCycleCount = null;
    target.tvSmartCharge = null;
    target.switchGaming = null;
    target.llDataCharts = null;

    // Removing each listener drops the view's reference to the fragment, then the view reference
    // itself is released.
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    getPerClickView.setOnClickListener(null);
    getPerClickView = null;
    performanceClickView.setOnClickListener(null);
    performanceClickView = null;
    balanceClickView.setOnClickListener(null);
    balanceClickView = null;
    coolingClickView.setOnClickListener(null);
    coolingClickView = null;
    chartsClickView.setOnClickListener(null);
    chartsClickView = null;
    phoneClearClickView.setOnClickListener(null);
    phoneClearClickView = null;
    toggleClickView.setOnClickListener(null);
    toggleClickView = null;
    coolerClickView.setOnClickListener(null);
    coolerClickView = null;
    batteryInfoClickView.setOnClickListener(null);
    batteryInfoClickView = null;
  }
}
