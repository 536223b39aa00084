/*
 * Binds the code field, content layout and two buttons of CodeDialogView, and sends button clicks
 * to the dialog's onClick through debouncing listeners. tvCancel and tvSubmit are both fields and
 * click sources, so each is looked up once and then cast. unbind nulls all four fields, detaches
 * both listeners and throws if run again.
 */
package com.weltario.cooler.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class CodeDialogView_ViewBinding implements Unbinder {
    private CodeDialogView target;

    private View view7f08072d;
    private View view7f08072e;

    @UiThread
    public CodeDialogView_ViewBinding(CodeDialogView target) {
        this(target, target);
    }

    @UiThread
    public CodeDialogView_ViewBinding(final CodeDialogView target, View source) {
        this.target = target;

        View view;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // One lookup serves both the field and the click listener, so the message names both.
        // castView then throws, naming the field, if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f08072d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view7f08072e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CodeDialogView target = this.target;
        // target is cleared first, so a repeat call fails this check instead of touching nulled
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.tvCancel = null;
        target.tvSubmit = null;
        target.llContent = null;

        // The listeners are removed from the stored views, the same ones they were attached to,
        // even though the target's fields are already null.
        view7f08072d.setOnClickListener(null);
        view7f08072d = null;
        view7f08072e.setOnClickListener(null);
        view7f08072e = null;
    }
}
