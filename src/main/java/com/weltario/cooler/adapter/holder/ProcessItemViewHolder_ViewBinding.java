/*
 * Fills and clears the view fields of a ProcessItemViewHolder. The constructor looks up each view
 * in the row by id and expected type and stores it on the holder. unbind drops its own reference
 * to the holder first and then nulls the holder's fields, so the holder's setters become no-ops.
 */
package com.weltario.cooler.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.weltario.cooler.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProcessItemViewHolder_ViewBinding implements Unbinder {
    public ProcessItemViewHolder target;

    @UiThread
    public ProcessItemViewHolder_ViewBinding(ProcessItemViewHolder target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProcessItemViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTextView = null;
        target.mCheckBox = null;
    }
}
