/*
 * Binds DataChartsActivity's views by id. The constructor looks up each required view, casts it to
 * the field's type and assigns it, then routes clicks on the back view to onClick through a
 * debouncing listener. unbind clears every bound field and the click listener, and it can run only
 * once.
 */
package com.weltario.cooler.activity.cooler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daivd.chart.core.LineChart;
import com.weltario.cooler.R;

public class DataChartsActivity_ViewBinding implements Unbinder {
  private DataChartsActivity target;

  private View view2131231014;

  @UiThread
  public DataChartsActivity_ViewBinding(DataChartsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataChartsActivity_ViewBinding(final DataChartsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.chartTemp = Utils.findRequiredViewAsType(source, R.id.chartTemp, "field 'chartTemp'", LineChart.class);
    target.chartCpu = Utils.findRequiredViewAsType(source, R.id.chartCpu, "field 'chartCpu'", LineChart.class);
    target.chartRam = Utils.findRequiredViewAsType(source, R.id.chartRam, "field 'chartRam'", LineChart.class);
    target.tvTempCurrent = Utils.findRequiredViewAsType(source, R.id.tvTempCurrent, "field 'tvTempCurrent'", TextView.class);
    target.tvCpuCurrent = Utils.findRequiredViewAsType(source, R.id.tvCpuCurrent, "field 'tvCpuCurrent'", TextView.class);
    target.tvRamCurrent = Utils.findRequiredViewAsType(source, R.id.tvRamCurrent, "field 'tvRamCurrent'", TextView.class);
    target.tvTempBig = Utils.findRequiredViewAsType(source, R.id.tvTempBig, "field 'tvTempBig'", TextView.class);
    target.tvTempStatus = Utils.findRequiredViewAsType(source, R.id.tvTempStatus, "field 'tvTempStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    // Keeps the back view so unbind can detach its listener.
    view2131231014 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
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
    DataChartsActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    // Null chart fields make DataChartsActivity's draw methods return early.
    target.chartTemp = null;
    target.chartCpu = null;
    target.chartRam = null;
    target.tvTempCurrent = null;
    target.tvCpuCurrent = null;
    target.tvRamCurrent = null;
    target.tvTempBig = null;
    target.tvTempStatus = null;

    view2131231014.setOnClickListener(null);
    view2131231014 = null;
  }
}
