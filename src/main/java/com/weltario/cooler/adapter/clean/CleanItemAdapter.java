/*
 * Binds FunctionType entries into single-layout cleaning rows. Each row gets an icon loaded from
 * the entry's resource id through ImageLoader, a name, a description, and a value that is either a
 * percentage or a formatted size. ItemViewHolder finds the views once, and binding reaches them
 * through its getters.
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
import com.weltario.cooler.cleanhelper.AppSizeHelper;
import com.weltario.cooler.data.entity.FunctionType;

import imageloader.ImageLoader;

/**
 * 功能：清理项adapter
 */
public class CleanItemAdapter extends BaseRecyclerViewAdapter<FunctionType> {
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        FunctionType functionType = items.get(position);
        // A null entry returns early and leaves the recycled row unchanged.
        if (functionType == null) return;
        ImageLoader.getInstance().loadResource(functionType.getResId()).into(itemViewHolder.getIconImage());
        itemViewHolder.getNameText().setText(functionType.getName());
        // The description is written to the view found as R.id.desc, held in sizeText. The value
        // below goes to the R.id.status view, held in descText.
        itemViewHolder.getSizeText().setText(functionType.getDesc());
        // Type 32 prints getSize raw as a percentage between "占用" and "%", so a size of 45 gives
        // 占用45%. Every other type is formatted as a storage size by AppSizeHelper.
        if (functionType.getType() == 32) {
            itemViewHolder.getDescText().setText("占用"+functionType.getSize()+"%");
        }else{
            itemViewHolder.getDescText().setText(AppSizeHelper.getInstance().formatSize(functionType.getSize()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is stored in the inherited field before inflating the single row
        // layout.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_clean, parent, false);
        return new ItemViewHolder(view);
    }


    @NonNull
    @Override
    public Animator[] createAnimators(@NonNull View itemView) {
        // No item animators are used for these rows.
        return new Animator[0];
    }

    /**
     * Holds the row's icon and three texts, found once when the row is inflated.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameText;
        public TextView sizeText;
        public TextView descText;

        public ImageView getIconImage() {
            return iconImage;
        }

        public TextView getSizeText() {
            return sizeText;
        }

        public TextView getDescText() {
            return descText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.title);
            sizeText = itemView.findViewById(R.id.desc);
            descText = itemView.findViewById(R.id.status);

        }
    }

    /**
     * Passes null to the base adapter as the initial data. The constructor is protected.
     */
    protected CleanItemAdapter() {
        super(null);
    }

}
