/*
 * Connects BannerDialog to its layout. The constructor looks up flBanner and the two close icons,
 * and it sends icon clicks to BannerDialog.onClick through debouncing listeners. unbind later
 * nulls the field and detaches the listeners. The one-argument constructor uses the dialog itself
 * as the view root. The two view fields keep the icons so that unbind can remove listeners from
 * the same views.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class BannerDialog_ViewBinding implements Unbinder {
    private BannerDialog target;

    private View view7f080725;
    private View view7f080724;

    @UiThread
    public BannerDialog_ViewBinding(BannerDialog target) {
        this(target, target);
    }

    @UiThread
    public BannerDialog_ViewBinding(final BannerDialog target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw IllegalStateException, naming the quoted field or method,
        // when an id is missing or a view has the wrong type, so a layout change fails here rather
        // than later on a null.
        target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_dialog_ps_close, "method 'onClick'");
        view7f080725 = view;
        // Clicks are debounced: any further debounced click is ignored until a runnable posted by
        // this click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dialog_ps_gone, "method 'onClick'");
        view7f080724 = view;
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
        BannerDialog target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flBanner = null;

        view7f080725.setOnClickListener(null);
        view7f080725 = null;
        view7f080724.setOnClickListener(null);
        view7f080724 = null;
    }
}
