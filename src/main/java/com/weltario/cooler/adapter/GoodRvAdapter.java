/*
 * Lists goods items, one row each with title, description, discount text and a round cover image
 * loaded from a URL. The list starts null and is replaced through setItems, which redraws every
 * row; until then getItemCount reports zero rows. Each bind attaches a click handler to the row
 * container. The handler passes the item and its bind-time position to the listener set through
 * setClickListener.
 */
package com.weltario.cooler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valbefen.androidlib.widget.YLCircleImageView;

import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.good.GoodItem;

import imageloader.ImageLoader;

import java.util.List;

/**
 * 商品列表适配器（支持GoodItem）
 */
public class GoodRvAdapter extends RecyclerView.Adapter<GoodRvAdapter.ViewHolder> {
    public Context context;
    public List<GoodItem> items;
    /**
     * May be null, and taps are then ignored.
     */
    public GoodItemClickListener<GoodItem> clickListener;

    public GoodRvAdapter(Context context) {
        this.context = context;
    }

    public interface GoodItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    @Override
    @NonNull
    public GoodRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_rv, parent, false);
        return new GoodRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodRvAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Only reached with a non-null list, because getItemCount returns 0 when items is null.
        final GoodItem item = items.get(position);
        holder.titleText.setText(item.title);
        holder.desText.setText(item.des);
        holder.discountText.setText(item.discount);

        // A null or empty URL skips the loader and shows the fallback resource directly. With a
        // URL, the same resource id serves as the placeholder while loading and as the image on
        // failure.
        if (!TextUtils.isEmpty(item.coverImg)) {
            ImageLoader.getInstance().load(item.coverImg)
                .placeholder(2131558468)
                .error(2131558468)
                .into(holder.coverImage);
        } else {
            holder.coverImage.setImageResource(2131558468);
        }

        // The item and position are captured at bind time, and the listener receives those
        // captured values.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero for a null list keeps the RecyclerView empty until setItems is called.
        return items == null ? 0 : items.size();
    }

    /**
     * Stores the caller's list by reference and redraws every row. Later edits to that list show
     * only after another notify call.
     */
    public void setItems(List<GoodItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Resolves the container, image and three text views by resource id once, when the row is
     * inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public YLCircleImageView coverImage;
        public TextView titleText;
        public TextView desText;
        public TextView discountText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(2131231807);
            coverImage = itemView.findViewById(R.id.goods_icon);
            titleText = itemView.findViewById(2131231810);
            desText = itemView.findViewById(R.id.des);
            discountText = itemView.findViewById(R.id.discount_text);
        }
    }

    public void setClickListener(GoodItemClickListener<GoodItem> clickListener) {
        this.clickListener = clickListener;
    }
}
