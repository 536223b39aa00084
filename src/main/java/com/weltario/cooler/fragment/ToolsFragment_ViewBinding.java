/*
 * Binds sixteen clickable views of a ToolsFragment layout to the fragment's single OnClick
 * handler, and later removes that binding. The constructor finds each view by id under the given
 * root view and stores it in a field. It then installs a debouncing listener that passes the
 * clicked view to fragment.OnClick, which must tell the views apart by their id. unbind is meant
 * to be called once, after construction and before the views are thrown away. It detaches every
 * listener and drops the held references, so neither the fragment nor its views stay reachable
 * through this object.
 */
package com.weltario.cooler.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class ToolsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, which also serves as the "still bound" marker that unbind checks. It is
   * non-null from construction until the first unbind.
   */
  private ToolsFragment target;

  /**
   * Each view field keeps one clicked view so that unbind can reach it again. The id passed to
   * findRequiredView decides which view a field holds, not the field name: viewToolAppManager
   * holds R.id.ll_glass_clean.
   */
  private View viewToolAppManager;

  private View viewToolMemoryManager;

  private View viewToolSysView;

  private View viewToolSetting;

  private View viewToolStorageManager;

  private View viewToolBatteryManager;

  private View viewToolCpuManager;

  private View viewGpuCurveView;

  private View viewToolCpuFanManager;

  private View viewToolGpuFanManager;

  private View viewToolAddFanManager;

  private View viewToolFanCurve;

  private View viewToolCpuScaling;

  private View viewToolCpuTurboBoost;

  private View viewToolGpuScaling;

  private View viewToolCoolingCurve;

  /**
   * Must run on the main thread because it touches views. source is the root that every id is
   * searched under.
   */
  @UiThread
  public ToolsFragment_ViewBinding(final ToolsFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView throws an IllegalStateException that names the id and the "method
    // 'OnClick'" description when source lacks that id. A layout missing any of the sixteen ids
    // therefore fails here, at bind time, rather than on a later click.
    view = Utils.findRequiredView(source, R.id.ll_glass_clean, "method 'OnClick'");
    this.viewToolAppManager = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending on the main loop, so a rapid double tap reaches OnClick once. doClick receives
    // the clicked view, which lets OnClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the captured constructor parameter rather than target, so forwarding does not
        // depend on target being non-null.
        fragment.OnClick(v);
      }
    });
    // The same three steps repeat for each remaining id: look up the view, store it, and forward
    // its clicks to the same OnClick.
    view = Utils.findRequiredView(source, R.id.ll_lever_clean, "method 'OnClick'");
    this.viewToolMemoryManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_wx, "method 'OnClick'");
    this.viewToolSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_browser, "method 'OnClick'");
    this.viewToolSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_game, "method 'OnClick'");
    this.viewToolStorageManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_wx_assistant, "method 'OnClick'");
    this.viewToolBatteryManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_tool, "method 'OnClick'");
    this.viewToolCpuManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_cpu, "method 'OnClick'");
    this.viewGpuCurveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_phone_app, "method 'OnClick'");
    this.viewToolCpuFanManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_top, "method 'OnClick'");
    this.viewToolGpuFanManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_proce, "method 'OnClick'");
    this.viewToolAddFanManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_charge, "method 'OnClick'");
    this.viewToolFanCurve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_lock_screen, "method 'OnClick'");
    this.viewToolCpuScaling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_flash, "method 'OnClick'");
    this.viewToolCpuTurboBoost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_noise, "method 'OnClick'");
    this.viewToolGpuScaling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cooler_siren, "method 'OnClick'");
    this.viewToolCoolingCurve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws at once. Otherwise it would reach the nulled fields below and fail
    // there with a NullPointerException.
    if(this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so that the check above catches any repeat call.
    this.target = null;

    // Removing the listener drops the anonymous class that captures the fragment, so the view no
    // longer keeps the fragment reachable. Nulling the field then releases the view itself.
    this.viewToolAppManager.setOnClickListener(null);
    this.viewToolAppManager = null;
    this.viewToolMemoryManager.setOnClickListener(null);
    this.viewToolMemoryManager = null;
    this.viewToolSysView.setOnClickListener(null);
    this.viewToolSysView = null;
    this.viewToolSetting.setOnClickListener(null);
    this.viewToolSetting = null;
    this.viewToolStorageManager.setOnClickListener(null);
    this.viewToolStorageManager = null;
    this.viewToolBatteryManager.setOnClickListener(null);
    this.viewToolBatteryManager = null;
    this.viewToolCpuManager.setOnClickListener(null);
    this.viewToolCpuManager = null;
    this.viewGpuCurveView.setOnClickListener(null);
    this.viewGpuCurveView = null;
    this.viewToolCpuFanManager.setOnClickListener(null);
    this.viewToolCpuFanManager = null;
    this.viewToolGpuFanManager.setOnClickListener(null);
    this.viewToolGpuFanManager = null;
    this.viewToolAddFanManager.setOnClickListener(null);
    this.viewToolAddFanManager = null;
    this.viewToolFanCurve.setOnClickListener(null);
    this.viewToolFanCurve = null;
    this.viewToolCpuScaling.setOnClickListener(null);
    this.viewToolCpuScaling = null;
    this.viewToolCpuTurboBoost.setOnClickListener(null);
    this.viewToolCpuTurboBoost = null;
    this.viewToolGpuScaling.setOnClickListener(null);
    this.viewToolGpuScaling = null;
    this.viewToolCoolingCurve.setOnClickListener(null);
    this.viewToolCoolingCurve = null;
  }
}
