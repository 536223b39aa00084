/*
 * Holds the views of one RecyclerView row showing an icon, a title and a checkbox. The constructor
 * has ButterKnife fill the three fields from the row view through
 * ProcessItemViewHolder_ViewBinding, and the setters then push data into them. Each setter does
 * nothing if its field is null, as after unbinding.
 */
package com.weltario.cooler.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ProcessItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image)
    public ImageView mImageView;
    @BindView(R.id.text)
    public TextView mTextView;
    @BindView(R.id.checkbox)
    public CheckBox mCheckBox;

    public ProcessItemViewHolder(View ItemView) {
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

    public void setChecked(boolean isChecked) {
        if (mCheckBox != null) {
            mCheckBox.setChecked(isChecked);
        }
    }
}
