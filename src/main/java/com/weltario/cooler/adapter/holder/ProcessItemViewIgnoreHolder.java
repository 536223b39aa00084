/*
 * Holds the views of a RecyclerView row with an icon, a title, a second text line and a checkbox.
 * ButterKnife binds them from numeric ids, which must match those used in
 * ProcessItemViewIgnoreHolder_ViewBinding. The setters write into the bound views and skip any
 * field that is null.
 */
package com.weltario.cooler.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ProcessItemViewIgnoreHolder extends RecyclerView.ViewHolder {
    @BindView(2131232587)
    public ImageView mImageView;
    @BindView(2131232590)
    public TextView mTextView;
    @BindView(2131232589)
    public TextView mTextView2;
    @BindView(2131232588)
    public CheckBox mCheckBox;

    public ProcessItemViewIgnoreHolder(View ItemView) {
        super(ItemView);
        ButterKnife.bind(this, ItemView);
    }

    public void setIcon(Drawable icon) {
        if (mImageView != null) {
            mImageView.setImageDrawable(icon);
        }
    }

    public void setTitle(String title) {
        if (mTextView != null) {
            mTextView.setText(title);
        }
    }

    public void setSecondaryVisible(boolean visible) {
        if (mTextView2 != null) {
            // INVISIBLE rather than GONE keeps the second line's space in the layout, so toggling
            // it does not shift the other views in the row.
            mTextView2.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setChecked(boolean isChecked) {
        if (mCheckBox != null) {
            mCheckBox.setChecked(isChecked);
        }
    }
}
