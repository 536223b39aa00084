/*
 * Connects CheckTempActivity's six view fields and its back-button handler to views found under a
 * root view, and clears them again in unbind. The one-argument constructor uses the window's decor
 * view as that root. Clicks pass through ButterKnife's DebouncingOnClickListener, which ignores
 * rapid repeated taps before calling the activity's onClick.
 */
package com.weltario.cooler.activity.cooler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;
import com.weltario.cooler.widget.battery.Thermometer;

/**
 * Holds the activity until unbind; once unbind runs it is null, and a further unbind call throws.
 */
public class CheckTempActivity_ViewBinding implements Unbinder {
    private CheckTempActivity target;
    /**
     * The back view, kept so that unbind can detach the listener it set.
     */
    private View clickView;

    @UiThread
    public CheckTempActivity_ViewBinding(CheckTempActivity activity) {
        // Binds against the whole window, so the content layout must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CheckTempActivity_ViewBinding(final CheckTempActivity activity, View view) {
        this.target = activity;
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain every bound view.
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);

        
        activity.tvDes = Utils.findRequiredViewAsType(view, R.id.tv_des, "field 'tvDes'", TextView.class);
        
        activity.thermometer = Utils.findRequiredViewAsType(view, R.id.thermometer, "field 'thermometer'", Thermometer.class);
        
        activity.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        
        activity.tvValue = Utils.findRequiredViewAsType(view, R.id.tv_value, "field 'tvValue'", TextView.class);
        
        activity.ivStatus = Utils.findRequiredViewAsType(view, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        // The back view only gets a click handler; no field is stored for it.
        clickView = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckTempActivity activity = target;
        if (activity == null) {
            // Unbinding twice is treated as an error rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            activity.tvTitle = null;
            activity.tvDes = null;
            activity.thermometer = null;
            activity.tvStatus = null;
            activity.tvValue = null;
            activity.ivStatus = null;
            // The listener is removed before the reference is dropped, so that the view no longer
            // holds a reference to the activity.
            clickView.setOnClickListener(null);
            clickView = null;
        }
    }
}
