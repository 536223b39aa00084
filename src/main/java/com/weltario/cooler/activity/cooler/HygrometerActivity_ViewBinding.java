/*
 * Wires HygrometerActivity's views and its back control to the activity instance, and later
 * detaches them. The constructor looks up five views in the given root and stores them in the
 * activity's fields, then attaches a click listener to one more view that forwards to onBackClick;
 * unbind reverses all of this and may run only once per binding.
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

public class HygrometerActivity_ViewBinding implements Unbinder {
    private HygrometerActivity target;
    private View view7f080138;

    @UiThread
    public HygrometerActivity_ViewBinding(HygrometerActivity target) {
        // With no root given, the activity window's decor view is searched, so the content view
        // must already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HygrometerActivity_ViewBinding(final HygrometerActivity target, View source) {
        this.target = target;

        target.tvStatus = Utils.findRequiredViewAsType(source, 2131231036, "field 'tvStatus'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, 2131231037, "field 'tvValue'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, 2131231035, "field 'tvDes'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, 2131231034, "field 'ivStatus'", ImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, 2131231033, "field 'ivIcon'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, 2131231032, "method 'onBackClick'");
        // The view is kept only so that unbind can remove its listener later.
        view7f080138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HygrometerActivity target = this.target;
        // A second call to unbind throws here, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.tvValue = null;
        target.tvDes = null;
        target.ivStatus = null;
        target.ivIcon = null;

        view7f080138.setOnClickListener(null);
        view7f080138 = null;
    }
}
