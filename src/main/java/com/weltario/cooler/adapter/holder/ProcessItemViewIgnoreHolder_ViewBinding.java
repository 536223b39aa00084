/*
 * Binds and releases the four view fields of a ProcessItemViewIgnoreHolder. The constructor finds
 * each view in the row by a numeric id and a required class and assigns it to the holder. unbind
 * clears the holder reference and then each field.
 */
package com.weltario.cooler.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProcessItemViewIgnoreHolder_ViewBinding implements Unbinder {
    public ProcessItemViewIgnoreHolder target;

    @UiThread
    public ProcessItemViewIgnoreHolder_ViewBinding(ProcessItemViewIgnoreHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row or the view is of another class, and
        // the quoted field name appears in that error message.
        target.mImageView = Utils.findRequiredViewAsType(source, 2131232587, "field 'mImageView'", ImageView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, 2131232590, "field 'mTextView'", TextView.class);
        target.mTextView2 = Utils.findRequiredViewAsType(source, 2131232589, "field 'mTextView2'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, 2131232588, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProcessItemViewIgnoreHolder target = this.target;
        // Unbinding twice throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTextView = null;
        target.mTextView2 = null;
        target.mCheckBox = null;
    }
}
