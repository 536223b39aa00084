/*
 * Renders FileModel entries as large-file rows. Each row shows the file name, its size formatted
 * by AppSizeHelper, its creation time as relative text, and a check icon that follows the model's
 * selection flag. Views are looked up once per inflated row in BigItemViewHolder, and
 * onBindViewHolder reuses them for each model. Binding also installs a click listener that sends
 * the file path to FileHelper.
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
import com.weltario.cooler.cleanhelper.FileHelper;
import com.weltario.cooler.data.entity.FileModel;

import app.support.DateTimeUtils;

/**
 * 功能：大文件清理适配器
 */
public class CleanBigItemAdapter extends BaseRecyclerViewAdapter<FileModel> {
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first. The cast holds because onCreateViewHolder below returns a
        // BigItemViewHolder for every view type.
        super.onBindViewHolder(holder, position);
        BigItemViewHolder viewHolder = (BigItemViewHolder) holder;
        FileModel file = items.get(position);
        // A null entry returns before any view is touched, so a recycled row keeps the text and
        // icon from its previous binding.
        if (file == null) return;
        viewHolder.nameText.setText(file.getFileName());
        // Visibility is set on every bind, so a recycled row shows its size view whatever state it
        // was left in.
        viewHolder.sizeText.setVisibility(View.VISIBLE);
        viewHolder.sizeText.setText(AppSizeHelper.getInstance().formatSize(file.getTotalSpace()));
        viewHolder.dateText.setText(DateTimeUtils.formatRelativeTime(file.getCreateTime()));

        // Both branches set an image, so a recycled row never keeps the icon of the model it
        // showed before.
        if (file.isSelect()) {
            viewHolder.checkIcon.setImageResource(R.mipmap.file_selected);
        } else {
            viewHolder.checkIcon.setImageResource(R.mipmap.file_unselected);
        }
        // A new listener replaces the old one on each bind and captures this position's model, so
        // a tap acts on the file now shown.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开file
                if (FileHelper.isDoc(file.getPath())) {
                    FileHelper.openDocument(file.getPath());
                } else if (!FileHelper.isVideo(file.getPath())
                        && !FileHelper.isImage(file.getPath())
                        && !FileHelper.isPdf(file.getPath())
                        && !FileHelper.isExcel(file.getPath())
                        && !FileHelper.isEpub(file.getPath())) {
                    FileHelper.openFile(file.getPath());
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is stored in the inherited field for inflation here and for later
        // use.
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches rows itself. The parent is passed
        // only so the layout's params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_big_file, parent, false);
        return new BigItemViewHolder(view);
    }


    @NonNull
    @Override
    public Animator[] createAnimators(@NonNull View itemView) {
        // An empty array gives these rows no item animators.
        return new Animator[0];
    }

    public class BigItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkIcon;
        public TextView nameText;
        public TextView dateText;
        public TextView sizeText;

        public BigItemViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_cover);
            checkIcon = itemView.findViewById(R.id.iv_check);
            nameText = itemView.findViewById(R.id.name);
            dateText = itemView.findViewById(R.id.date);
            sizeText = itemView.findViewById(R.id.size);
        }

    }

    /**
     * Passes null to the base adapter as the initial data. The constructor is protected, so only
     * this package or subclasses create the adapter.
     */
    protected CleanBigItemAdapter() {
        super(null);
    }

}
