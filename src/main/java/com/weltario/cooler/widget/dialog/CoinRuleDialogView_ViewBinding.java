/*
 * Connects CoinRuleDialogView to its layout. tvTitle and tvDes are looked up as TextViews, and
 * both close icons forward clicks to the dialog's onClick through debouncing listeners. unbind
 * undoes each step and may be called only once.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class CoinRuleDialogView_ViewBinding implements Unbinder {
    private CoinRuleDialogView target;

    private View view7f08076c;
    private View view7f08076e;

    @UiThread
    public CoinRuleDialogView_ViewBinding(CoinRuleDialogView target) {
        this(target, target);
    }

    @UiThread
    public CoinRuleDialogView_ViewBinding(final CoinRuleDialogView target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws IllegalStateException here, naming the quoted
        // field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_dialog_cr_close, "method 'onClick'");
        view7f08076c = view;
        // A click on either icon is dropped while the runnable posted by the previous debounced
        // click has not yet run, so quick double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dialog_cr_gone, "method 'onClick'");
        view7f08076e = view;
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
        CoinRuleDialogView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDes = null;

        // Listeners are removed from the stored icon views, the same ones they were set on.
        view7f08076c.setOnClickListener(null);
        view7f08076c = null;
        view7f08076e.setOnClickListener(null);
        view7f08076e = null;
    }
}
