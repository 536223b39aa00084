/*
 * Connects IgnoreSettingActivity's list, app count text and select-all check box to the activity's
 * fields, and routes clicks on three further views to the activity's single onClick handler. The
 * two-argument constructor does the lookups in a supplied root, while the one-argument form
 * searches the window's decor view. unbind clears the fields and listeners and throws if it runs
 * again.
 */
package com.weltario.cooler.activity.cooler;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IgnoreSettingActivity_ViewBinding implements Unbinder {
    private IgnoreSettingActivity target;
    private View view7f080067;
    private View view7f080068;
    private View view7f08006a;

    @UiThread
    public IgnoreSettingActivity_ViewBinding(IgnoreSettingActivity target) {
        // The decor view only holds these ids once the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IgnoreSettingActivity_ViewBinding(final IgnoreSettingActivity target, View source) {
        this.target = target;

        // Each required lookup throws rather than leaving the field null if the id is not found
        // under source or the view has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131230827, "field 'recyclerView'", RecyclerView.class);
        target.tvAppNumber = Utils.findRequiredViewAsType(source, 2131230825, "field 'tvAppNumber'", TextView.class);
        target.cbAllSelect = Utils.findRequiredViewAsType(source, 2131230822, "field 'cbAllSelect'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, 2131230823, "method 'onClick'");
        view7f080067 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All three views forward to the same onClick, which receives the clicked view as its
        // argument.
        view = Utils.findRequiredView(source, 2131230824, "method 'onClick'");
        view7f080068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131230826, "method 'onClick'");
        view7f08006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IgnoreSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above instead of
        // touching fields that were already nulled.
        this.target = null;

        target.recyclerView = null;
        target.tvAppNumber = null;
        target.cbAllSelect = null;

        view7f080067.setOnClickListener(null);
        view7f080067 = null;
        view7f080068.setOnClickListener(null);
        view7f080068 = null;
        view7f08006a.setOnClickListener(null);
        view7f08006a = null;
    }
}
