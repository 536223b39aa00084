/*
 * Wires the settings screen's four views to their fields and to its click handler. The
 * single-argument constructor binds against the window's decor view. The two-argument one looks up
 * each required view by id, casts it into the target's field and attaches a debounced listener
 * that forwards to onClick. unbind reverses this: it nulls the target fields, detaches each
 * listener and drops the stored views; a second call throws.
 */
package com.weltario.cooler.activity.cooler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class CoolingRecordSettingsActivity_ViewBinding implements Unbinder {

    private CoolingRecordSettingsActivity target;
    /**
     * Each bound view is kept so unbind can remove its listener later.
     */
    private View ivBackView;

    private View llExportView;

    private View llImportView;

    private View llClearView;

    @UiThread
    public CoolingRecordSettingsActivity_ViewBinding(CoolingRecordSettingsActivity target) {
        // The decor view is the search root, so the content layout must already be inflated when
        // this runs, or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoolingRecordSettingsActivity_ViewBinding(CoolingRecordSettingsActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the view is missing or has the
        // wrong type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores a further click until the current one has been handled
        // on the main thread, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_export, "field 'llExport' and method 'onClick'");
        target.llExport = Utils.castView(view, R.id.ll_export, "field 'llExport'", LinearLayout.class);
        llExportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_import, "field 'llImport' and method 'onClick'");
        target.llImport = Utils.castView(view, R.id.ll_import, "field 'llImport'", LinearLayout.class);
        llImportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onClick'");
        target.llClear = Utils.castView(view, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
        llClearView = view;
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
        CoolingRecordSettingsActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.llExport = null;
        target.llImport = null;
        target.llClear = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // closures over the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llExportView.setOnClickListener(null);
        llExportView = null;
        llImportView.setOnClickListener(null);
        llImportView = null;
        llClearView.setOnClickListener(null);
        llClearView = null;
    }
}
