/*
 * Connects a CleanVeryBattery screen to its layout: the constructor finds nine required views
 * under a root view, stores four of them as image fields on the target, and routes clicks on all
 * nine to the target's single onClick(View) through debouncing listeners. The views are kept here
 * so that unbind can detach those listeners later. Both construction and unbind are meant for the
 * UI thread, and unbind may run only once.
 */
package com.weltario.cooler.activity.clean;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CleanVeryBattery_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released and makes a second unbind
   * throw.
   */
  private CleanVeryBattery target;

  /**
   * Held only so unbind can remove the click listener; the first four are the same views that are
   * assigned to the target's image fields.
   */
  private View smartBatteryClick;
  private View highBatteryClick;
  private View reduceBatteryClick;
  private View currentBatteryClick;
  /**
   * These views only forward clicks and have no matching field on the target.
   */
  private View clickView1;
  private View clickView2;
  private View clickView3;
  private View clickView4;
  private View clickView5;

  @UiThread
  public CleanVeryBattery_ViewBinding(CleanVeryBattery target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanVeryBattery_ViewBinding(final CleanVeryBattery target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the description string when no
    // view with this id exists under source, so a layout that lacks any of these ids fails at bind
    // time rather than on a click.
    view = Utils.findRequiredView(source, 2131231859, "field 'ivSmartBattery' and method 'onClick'");
    // castView checks that the found view really is an ImageView before it is stored in the target
    // field.
    target.ivSmartBattery = Utils.castView(view, 2131231859, "field 'ivSmartBattery'", ImageView.class);
    smartBatteryClick = view;
    // The debouncing listener ignores clicks that arrive before the main thread has processed the
    // previous one, so a double tap reaches onClick once; the target tells the buttons apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231843, "field 'ivHighBattery' and method 'onClick'");
    target.ivHighBattery = Utils.castView(view, 2131231843, "field 'ivHighBattery'", ImageView.class);
    highBatteryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231854, "field 'ivReduceBattery' and method 'onClick'");
    target.ivReduceBattery = Utils.castView(view, 2131231854, "field 'ivReduceBattery'", ImageView.class);
    reduceBatteryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231839, "field 'ivCurrentBattery' and method 'onClick'");
    target.ivCurrentBattery = Utils.castView(view, 2131231839, "field 'ivCurrentBattery'", ImageView.class);
    currentBatteryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231835, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232656, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232658, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232654, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131232653, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanVeryBattery target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSmartBattery = null;
    target.ivHighBattery = null;
    target.ivReduceBattery = null;
    target.ivCurrentBattery = null;

    // Removing each listener drops the anonymous listener's reference to the target, so the
    // activity is no longer held through its views.
    smartBatteryClick.setOnClickListener(null);
    smartBatteryClick = null;
    highBatteryClick.setOnClickListener(null);
    highBatteryClick = null;
    reduceBatteryClick.setOnClickListener(null);
    reduceBatteryClick = null;
    currentBatteryClick.setOnClickListener(null);
    currentBatteryClick = null;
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
  }
}
