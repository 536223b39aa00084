/*
 * Connects CPUCoolerResultActivity's view fields and its close-button handler to views found under
 * a root view, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as that root. Clicks go through ButterKnife's DebouncingOnClickListener, which ignores
 * rapid repeated taps before calling the activity's onClick.
 */
package com.weltario.cooler.activity.cooler;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

/**
 * Holds the activity from construction until unbind; a null value marks the bindings as already
 * cleared.
 */
public class CPUCoolerResultActivity_ViewBinding implements Unbinder {
    private CPUCoolerResultActivity target;
    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View closeView;

    @UiThread
    public CPUCoolerResultActivity_ViewBinding(CPUCoolerResultActivity activity) {
        // Binds against the whole window, so the layout must already be set when this is called.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CPUCoolerResultActivity_ViewBinding(final CPUCoolerResultActivity activity, View view) {
        this.target = activity;
        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in the error message.
        activity.tvTime = Utils.findRequiredViewAsType(view, R.id.iv_tv_time, "field 'tvTime'", TextView.class);
        activity.flAd = Utils.findRequiredViewAsType(view, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
        // The close view is looked up only to attach the click handler; no field is stored for it.
        closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CPUCoolerResultActivity activity = target;
        if (activity == null) {
            // A second unbind fails loudly instead of quietly doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            activity.tvTime = null;
            activity.flAd = null;
            // The listener is detached so that the view no longer holds a reference to the
            // activity.
            closeView.setOnClickListener(null);
            closeView = null;
        }
    }
}
