/*
 * Connects CoolingRecordActivity's views: the back and settings images become both fields and
 * click targets routed to onClick, and the list and empty layout are bound as plain fields. The
 * one-argument constructor uses the window's decor view as the root. unbind clears every field,
 * detaches both listeners and refuses to run twice.
 */
package com.weltario.cooler.activity.cooler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

/**
 * Holds the activity until unbind; once unbind runs it is null, and a further unbind call throws.
 */
public class CoolingRecordActivity_ViewBinding implements Unbinder {
    private CoolingRecordActivity target;
    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View backClickView;
    private View settingsClickView;

    @UiThread
    public CoolingRecordActivity_ViewBinding(CoolingRecordActivity activity) {
        // Binds against the whole window, so the content layout must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CoolingRecordActivity_ViewBinding(final CoolingRecordActivity activity, View view) {
        this.target = activity;
        // findRequiredView throws if the id is missing, and castView then checks the view's type
        // against the field's type.
        View backView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        activity.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backClickView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        
        View settingsView = Utils.findRequiredView(view, R.id.iv_settings, "field 'ivSettings' and method 'onClick'");
        activity.ivSettings = Utils.castView(settingsView, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
        settingsClickView = settingsView;
        settingsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        
        // The list and empty layout are required; a missing id throws at bind time.
        activity.rvRecords = Utils.findRequiredViewAsType(view, R.id.rv_records, "field 'rvRecords'", RecyclerView.class);
        activity.llEmpty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoolingRecordActivity activity = target;
        if (activity == null) {
            // A second unbind fails loudly instead of quietly doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            activity.ivBack = null;
            activity.ivSettings = null;
            activity.rvRecords = null;
            activity.llEmpty = null;
            // Listeners are detached so that neither view still holds a reference to the activity.
            backClickView.setOnClickListener(null);
            backClickView = null;
            settingsClickView.setOnClickListener(null);
            settingsClickView = null;
        }
    }
}
