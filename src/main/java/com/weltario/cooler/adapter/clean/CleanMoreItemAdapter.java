/*
 * Binds FunctionType entries into rows that show an icon from the entry's resource id, plus name
 * and action texts. Unlike the other adapters in this package, it takes its data list through a
 * public constructor.
 */
package com.weltario.cooler.adapter.clean;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.R;
import com.weltario.cooler.adapter.BaseRecyclerViewAdapter;
import com.weltario.cooler.data.entity.FunctionType;

import java.util.List;

public class CleanMoreItemAdapter extends BaseRecyclerViewAdapter<FunctionType> {
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
        FunctionType functionType = items.get(position);
        // A null entry returns early and leaves the recycled row unchanged.
        if (functionType == null) return;
        // The icon is set straight from the resource id, with no image loader involved.
        moreViewHolder.getIconImage().setImageResource(functionType.getResId());
        moreViewHolder.getNameText().setText(functionType.getName());
        moreViewHolder.getActionText().setText(functionType.getAction());
    }

    /**
     * The caller's list is handed to the base adapter as the row data.
     */
    public CleanMoreItemAdapter(List<FunctionType> data) {
        super(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is stored in the inherited field before inflating.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_more, parent, false);
        return new MoreViewHolder(view);
    }


    @NonNull
    @Override
    public Animator[] createAnimators(@NonNull View itemView) {
        // No item animators are used for these rows.
        return new Animator[0];
    }

    /**
     * Holds the row's icon and two texts, found once when the row is inflated and read through the
     * getters below.
     */
    public class MoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView actionText;
        public TextView nameText;

        public ImageView getIconImage() {
            return iconImage;
        }

        public TextView getNameText() {
            return actionText;
        }

        public TextView getActionText() {
            return nameText;
        }

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.iv_thumbnail);
            actionText = itemView.findViewById(R.id.tx_action);
            nameText = itemView.findViewById(R.id.status);

        }
    }

}
