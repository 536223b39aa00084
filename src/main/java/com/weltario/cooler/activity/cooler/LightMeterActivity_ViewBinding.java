/*
 * Fills LightMeterActivity's seven annotated view fields from a root view and routes clicks on the
 * back control to onBackClick, using the same ids as the activity's @BindView and @OnClick
 * annotations. unbind nulls every field and detaches the listener. An id changed in the activity's
 * annotations must match the lookups here, since each lookup is required and the constructor
 * throws when a view is missing or has the wrong type.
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

public class LightMeterActivity_ViewBinding implements Unbinder {
    private LightMeterActivity target;
    private View view7f08013e;

    @UiThread
    public LightMeterActivity_ViewBinding(LightMeterActivity target) {
        // With no root given, the window's decor view is searched, so the content view must be set
        // before this binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LightMeterActivity_ViewBinding(final LightMeterActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, 2131231043, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, 2131231041, "field 'tvDes'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, 2131231045, "field 'tvValue'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, 2131231044, "field 'tvUnit'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, 2131231042, "field 'tvStatus'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, 2131231040, "field 'ivStatus'", ImageView.class);
        target.ivLight = Utils.findRequiredViewAsType(source, 2131231039, "field 'ivLight'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, 2131231038, "method 'onBackClick'");
        // Kept only so unbind can clear this listener; the debouncing listener drops rapid repeat
        // taps on the back control.
        view7f08013e = view;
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
        LightMeterActivity target = this.target;
        // Each binding can be unbound once; a repeat call throws here because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDes = null;
        target.tvValue = null;
        target.tvUnit = null;
        target.tvStatus = null;
        target.ivStatus = null;
        target.ivLight = null;

        view7f08013e.setOnClickListener(null);
        view7f08013e = null;
    }
}
