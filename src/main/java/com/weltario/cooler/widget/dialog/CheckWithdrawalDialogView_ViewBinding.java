/*
 * Binds the three text fields of CheckWithdrawalDialogView and sends its cancel and submit clicks
 * to the dialog's onClick through debouncing listeners. unbind nulls the fields and removes both
 * listeners. The stored view references let unbind detach listeners from the same views they were
 * set on.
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

public class CheckWithdrawalDialogView_ViewBinding implements Unbinder {
    private CheckWithdrawalDialogView target;

    private View view7f080728;
    private View view7f080729;

    @UiThread
    public CheckWithdrawalDialogView_ViewBinding(CheckWithdrawalDialogView target) {
        this(target, target);
    }

    @UiThread
    public CheckWithdrawalDialogView_ViewBinding(final CheckWithdrawalDialogView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, naming the quoted field, when its id is
        // missing or the view is not a TextView.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_check_cancel, "method 'onClick'");
        view7f080728 = view;
        // DebouncingOnClickListener ignores further debounced clicks until a runnable posted by
        // the first one has run, so a quick double tap on submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_submit, "method 'onClick'");
        view7f080729 = view;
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
        CheckWithdrawalDialogView target = this.target;
        // Because target is cleared on the first call, a repeat unbind throws instead of touching
        // views already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.tvAccount = null;
        target.tvName = null;

        view7f080728.setOnClickListener(null);
        view7f080728 = null;
        view7f080729.setOnClickListener(null);
        view7f080729 = null;
    }
}
