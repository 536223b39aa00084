/*
 * Shows FileModel entries as media rows. Each row gets the formatted size, a check icon from the
 * selection flag, and a thumbnail loaded through ImageLoader from the file path, with rounded
 * corners.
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
import com.weltario.cooler.data.entity.FileModel;

import imageloader.ImageLoader;

import java.io.File;

public class CleanMediaItemAdapter extends BaseRecyclerViewAdapter<FileModel> {
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FileModel item = items.get(position);
        // A null entry returns before the cast and leaves the recycled row unchanged.
        if (item == null) return;
        MyViewHolder itemViewHolder = (MyViewHolder) holder;
        itemViewHolder.sizeText.setText(AppSizeHelper.getInstance().formatSize(item.getTotalSpace()));
        // Both branches set the check image, so a recycled row never keeps the previous model's
        // selection icon.
        if (item.isSelect()) {
            itemViewHolder.checkIcon.setImageResource(R.mipmap.file_selected);
        } else {
            itemViewHolder.checkIcon.setImageResource(R.mipmap.file_unselected);
        }
        // A File is built from the stored path on each bind, and cornerRadius(15.f) rounds the
        // loaded thumbnail before it goes into the view.
        ImageLoader.getInstance().loadFile(new File(item.getPath())).cornerRadius(15.f).into(itemViewHolder.thumbnail);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is stored in the inherited field before inflating.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_media, parent, false);
        return new MyViewHolder(view);
    }


    @NonNull
    @Override
    public Animator[] createAnimators(@NonNull View itemView) {
        // No item animators are used for these rows.
        return new Animator[0];
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkIcon;
        public TextView sizeText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            sizeText = itemView.findViewById(R.id.size);
            checkIcon = itemView.findViewById(R.id.iv_check);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);

        }
    }

    /**
     * Passes null to the base adapter as the initial data. The constructor is protected.
     */
    protected CleanMediaItemAdapter() {
        super(null);
    }

}
