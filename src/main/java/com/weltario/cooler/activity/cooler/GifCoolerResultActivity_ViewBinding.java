/*
 * Connects GifCoolerResultActivity's four view fields and its onClick handler to the layout. The
 * constructor looks each id up under the given root and stores the view on the activity. It also
 * sends clicks on ivBack and tvClean through debouncing listeners to target.onClick. unbind
 * reverses all of this and may be called only once.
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

public class GifCoolerResultActivity_ViewBinding implements Unbinder {
    private GifCoolerResultActivity target;

    private View view7f080132;

    private View view7f080134;

    @UiThread
    public GifCoolerResultActivity_ViewBinding(GifCoolerResultActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GifCoolerResultActivity_ViewBinding(final GifCoolerResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.flAd, "field 'flAd'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        // Kept so unbind can detach the listener later.
        view7f080132 = view;
        // DebouncingOnClickListener ignores further clicks until it resets on the main thread, so
        // a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvClean, "method 'onClick'");
        view7f080134 = view;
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
        GifCoolerResultActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.flAd = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        view7f080132.setOnClickListener(null);
        view7f080132 = null;
        view7f080134.setOnClickListener(null);
        view7f080134 = null;
    }
}
