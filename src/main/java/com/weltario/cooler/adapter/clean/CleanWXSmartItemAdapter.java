/*
 * Binds FunctionType entries to rows that show an icon, name, total size and status label. Every
 * position is inflated from the same smart layout into a WXSmartHolder, whatever getItemViewType
 * returns, and onBindViewHolder casts to that holder without any check. The status label switches
 * between scanning text and go-clean text based on the entry's scanning flag, and the size is
 * formatted through the shared AppSizeHelper.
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

public class CleanWXSmartItemAdapter extends BaseRecyclerViewAdapter<FunctionType> {

    protected CleanWXSmartItemAdapter() {
        super(null);
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[0];
    }

    /**
     * Holds four views found once per row, with the size written into the description view; the
     * static getters return these fields for onBindViewHolder.
     */
    public static class WXSmartHolder extends RecyclerView.ViewHolder{

        public ImageView icon;
        public TextView nameText, sizeText,statusText;

        public WXSmartHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.ivIcon);
            nameText = itemView.findViewById(R.id.tv_vCleanTitle);
            sizeText = itemView.findViewById(R.id.tv_vCleanDesc);
            statusText = itemView.findViewById(R.id.tv_vCleanStatus);
        }

        public static ImageView getIcon(WXSmartHolder holder) {
            return holder.icon;
        }

        public static TextView getSizeText(WXSmartHolder holder) {
            return holder.sizeText;
        }

        public static TextView getStatusText(WXSmartHolder holder){
            return holder.statusText;
        }

        public static TextView getNameText(WXSmartHolder holder) {
            return holder.nameText;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type -1 maps to 0 and all other types to 1. onCreateViewHolder ignores this value and
        // uses the same layout for both, but RecyclerView still keeps the two view types in
        // separate recycling pools.
        if (items.get(position).getType() == -1){//类型为-1的是标题
            return 0;
        }
        return 1;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        FunctionType item = items.get(position);
        // A null entry is skipped, so the row keeps the views from its last bind.
        if (item == null){
            return;
        }
        WXSmartHolder smartHolder = (WXSmartHolder) holder;
        WXSmartHolder.getIcon(smartHolder).setImageResource(item.getResId());
        WXSmartHolder.getNameText(smartHolder).setText(item.getName());
        // The formatted total size is shown after the total label prefix.
        WXSmartHolder.getSizeText(smartHolder).setText("共" + AppSizeHelper.getInstance().formatSize(item.getSize()));
        // Both branches set the label, so a recycled row never keeps the state of its previous
        // item.
        if (item.isScaning()){
            WXSmartHolder.getStatusText(smartHolder).setText("扫描中");
        }else {
            WXSmartHolder.getStatusText(smartHolder).setText("去清理");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.item_clean_wx_smart,parent,false);
        return new WXSmartHolder(view);

    }
}
