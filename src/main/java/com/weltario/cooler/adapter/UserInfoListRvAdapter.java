/*
 * Lists user-info entries, one row each showing a title, and reports taps on a row's container.
 * The list starts null and is replaced through setItems, which redraws every row; until then
 * getItemCount reports zero rows. The click handler passes the item and its bind-time position to
 * the listener set through setClickListener.
 */
package com.weltario.cooler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.UserInfoList;

import java.util.List;

/**
 * 用户信息列表适配器（支持UserInfoList）
 */
public class UserInfoListRvAdapter extends RecyclerView.Adapter<UserInfoListRvAdapter.ViewHolder> {
    public final Context context;
    public List<UserInfoList> items;
    /**
     * May be null, and taps are then ignored.
     */
    public UserInfoItemClickListener<UserInfoList> clickListener;

    public UserInfoListRvAdapter(Context context) {
        this.context = context;
    }

    public interface UserInfoItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    @Override
    @NonNull
    public UserInfoListRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userinfo_rv, parent, false);
        return new UserInfoListRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserInfoListRvAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Only reached with a non-null list, because getItemCount returns 0 when items is null.
        final UserInfoList item = items.get(position);
        holder.titleText.setText(item.title);

        // The item and position are captured when the row is bound, and the listener receives
        // those captured values.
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
        return items == null ? 0 : items.size();
    }

    /**
     * Stores the caller's list by reference and redraws every row. Later edits to that list show
     * only after another notify call.
     */
    public void setItems(List<UserInfoList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Resolves the container and title by numeric resource ids once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(2131231814);
            titleText = itemView.findViewById(2131231815);
        }
    }

    /**
     * Passing null turns off tap reporting.
     */
    public void setClickListener(UserInfoItemClickListener<UserInfoList> clickListener) {
        this.clickListener = clickListener;
    }
}
