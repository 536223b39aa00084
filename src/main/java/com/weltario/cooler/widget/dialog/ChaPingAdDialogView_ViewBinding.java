/*
 * Wires ChaPingAdDialogView to its layout. adBanner is looked up as a Banner, and the close icon's
 * clicks go to the dialog's onClick through a debouncing listener. unbind reverses both steps and
 * may run only once.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.weltario.cooler.R;

public class ChaPingAdDialogView_ViewBinding implements Unbinder {
    private ChaPingAdDialogView target;

    private View view7f080727;

    @UiThread
    public ChaPingAdDialogView_ViewBinding(ChaPingAdDialogView target) {
        this(target, target);
    }

    @UiThread
    public ChaPingAdDialogView_ViewBinding(final ChaPingAdDialogView target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks adBanner or it is not a Banner, so onCreate can use the field
        // without a null check.
        target.adBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'adBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.iv_dialog_ad_close, "method 'onClick'");
        view7f080727 = view;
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
        ChaPingAdDialogView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adBanner = null;

        view7f080727.setOnClickListener(null);
        view7f080727 = null;
    }
}
