/*
 * Shows LuckyInfo entries as rows with a name and a round head image loaded from a URL. The items
 * field is assigned directly, with no setter or notify call here, so whoever assigns it must
 * notify the adapter. A null list shows no rows.
 */
package com.weltario.cooler.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valbefen.androidlib.widget.CircleImageView;

import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.LuckyInfo;

import imageloader.ImageLoader;

import java.util.List;

/**
 * LuckyInfo列表适配器
 */
public class LuckyRvAdapter extends RecyclerView.Adapter<LuckyRvAdapter.ViewHolder> {

    /**
     * Read on every count and bind. Replacing it without a notify call leaves the displayed rows
     * out of step.
     */
    public List<LuckyInfo> items;

    @Override
    public void onBindViewHolder(@NonNull LuckyRvAdapter.ViewHolder holder, int position) {
        // Only reached with a non-null list, because getItemCount returns 0 when items is null.
        final LuckyInfo item = items.get(position);
        holder.nameText.setText(item.name);

        // Without a URL the fallback resource is shown at once. Otherwise the loader shows that
        // same resource while loading and on failure.
        if (!TextUtils.isEmpty(item.headImg)) {
            ImageLoader.getInstance().load(item.headImg)
                    .placeholder(2131558482)
                    .error(2131558482)
                    .into(holder.headImage);
        } else {
            holder.headImage.setImageResource(2131558482);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lucky_rv, parent, false);
        return new LuckyRvAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Finds the head image and name text once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView headImage;
        public TextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            headImage = itemView.findViewById(R.id.head_image);
        }
    }
}
