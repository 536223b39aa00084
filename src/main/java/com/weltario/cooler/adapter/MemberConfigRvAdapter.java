/*
 * Lists membership options, one row each with title, price, description and a bonus figure derived
 * from the price. A tap on a row's container reports the item and its bind-time position to the
 * listener set through setClickListener. Items come from the constructor; a null list gives zero
 * rows.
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
import com.weltario.cooler.data.entity.MemberConfignfo;

import java.util.List;

/**
 * 会员设置Item（支持MemberConfignfo）
 */
public class MemberConfigRvAdapter extends RecyclerView.Adapter<MemberConfigRvAdapter.ViewHolder> {
    public final Context context;
    public List<MemberConfignfo> items;
    /**
     * May be null, and taps are then ignored.
     */
    public MemberConfigItemClickListener<MemberConfignfo> clickListener;

    public MemberConfigRvAdapter(Context context, List<MemberConfignfo> items) {
        this.items = items;
        this.context = context;
    }

    public interface MemberConfigItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    @Override
    @NonNull
    public MemberConfigRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_rv, parent, false);
        return new MemberConfigRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberConfigRvAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final MemberConfignfo item = items.get(position);
        // String.valueOf shows a null title as the text "null" instead of throwing.
        holder.titleText.setText(String.valueOf(item.title));
        // A fullwidth currency sign goes before the amount, concatenated as the money value's own
        // string form.
        holder.priceText.setText("\uffe5" + item.money);
        holder.descText.setText(String.valueOf(item.des));
        // The bonus is money times 1000 as a double, so a money of 12 shows 12000.0 after the
        // fixed prefix. A null money throws here.
        holder.bonusText.setText(new StringBuffer().append("\u9001").append(item.money.doubleValue() * 1000.0).toString());

        // The listener receives the item and position captured when this row was bound.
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
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }
    /**
     * Resolves the container and the four text views by resource id once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleText;
        public TextView priceText;
        public TextView descText;
        public TextView bonusText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.price_text);
            titleText = itemView.findViewById(R.id.title_text);
            descText = itemView.findViewById(R.id.member_des);
            container = itemView.findViewById(2131232614);
            bonusText = itemView.findViewById(R.id.member_bonus);
        }
    }

    /**
     * Passing null turns off tap reporting.
     */
    public void setClickListener(MemberConfigItemClickListener<MemberConfignfo> clickListener) {
        this.clickListener = clickListener;
    }
}
