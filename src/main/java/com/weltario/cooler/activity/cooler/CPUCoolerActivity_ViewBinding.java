/*
 * Holds CPUCoolerActivity and its three clickable views so that unbind can null the activity's two
 * bound fields and detach each listener. All three listeners call the same onClick, which
 * dispatches on the view id.
 */
package com.weltario.cooler.activity.cooler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

/**
 * Binds the deep-cooling screen's count and list, and wires back, menu and cool to onClick.
 */
public class CPUCoolerActivity_ViewBinding implements Unbinder {
    private CPUCoolerActivity target;

    /**
     * Kept only so unbind can remove its listener, and the same holds for the two fields below.
     */
    private View backView;

    private View menuView;

    private View cleanView;

    @UiThread
    public CPUCoolerActivity_ViewBinding(CPUCoolerActivity target) {
        // Using the decor view as the root requires the content view to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CPUCoolerActivity_ViewBinding(final CPUCoolerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that message.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.cpu_cooler_count, "field 'tvCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cpu_cooler_list, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cpu_cooler_back, "method 'onClick'");
        backView = view;
        // A debounced tap is ignored while an earlier debounced tap's posted re-enable has not yet
        // run, so one quick double tap on clean cannot start doCooler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cpu_cooler_menu, "method 'onClick'");
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cpu_cooler_clean, "method 'onClick'");
        cleanView = view;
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
        CPUCoolerActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCount = null;
        target.recyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;
    }
}
