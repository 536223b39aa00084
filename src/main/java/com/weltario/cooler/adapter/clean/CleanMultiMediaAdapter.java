/*
 * Binds FileModel entries into multimedia cells. Binding sets only the check icon from each
 * model's selection flag and logs the bound path at debug level. Each cell's thumbnail and check
 * views are found once in MultiMediaViewHolder.
 */
package com.weltario.cooler.adapter.clean;

import android.animation.Animator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.R;
import com.weltario.cooler.adapter.BaseRecyclerViewAdapter;
import com.weltario.cooler.data.entity.FileModel;

public class CleanMultiMediaAdapter extends BaseRecyclerViewAdapter<FileModel> {
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MultiMediaViewHolder mediaViewHolder = (MultiMediaViewHolder) holder;
        FileModel functionType = items.get(position);
        // Logs each bound path under the class's tag, so the binding order shows in debug logs.
        Log.d("CleanMultiMediaAdapter", "onBindViewHolder: " + functionType.getPath());
        // Both branches set the check image, so recycled cells never keep a stale selection icon.
        if (functionType.isSelect()) {
            mediaViewHolder.checkIcon.setImageResource(R.mipmap.file_selected);
        } else {
            mediaViewHolder.checkIcon.setImageResource(R.mipmap.file_unselected);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the multimedia cell layout without attaching it, and RecyclerView then adds the
        // cell itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_multi_media, parent, false);
        return new MultiMediaViewHolder(view);
    }


    @NonNull
    @Override
    public Animator[] createAnimators(@NonNull View itemView) {
        // No item animators are used for these cells.
        return new Animator[0];
    }

    public class MultiMediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkIcon;

        public MultiMediaViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            checkIcon = itemView.findViewById(R.id.iv_check);
        }
    }

    /**
     * Passes null to the base adapter as the initial data. The constructor is protected.
     */
    protected CleanMultiMediaAdapter() {
        super(null);
    }

}
