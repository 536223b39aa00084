/*
 * Adapter for BaseModel entries with a single row layout. getItemViewType always returns 1, and
 * onCreateViewHolder always inflates the type row layout into a WXHolder, without looking at
 * viewType. onBindViewHolder only calls the base implementation, so this class writes none of the
 * WXHolder fields.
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
import com.weltario.cooler.data.entity.BaseModel;

public class CleanWXItemAdapter extends BaseRecyclerViewAdapter<BaseModel> {

    protected CleanWXItemAdapter() {
        super(null);
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[0];
    }

    /**
     * Looks up the loading, app and check icons and the name and size texts once for each created
     * row. The size text uses the description view id, and the check icon is found by a raw id
     * number.
     */
    public class WXHolder extends RecyclerView.ViewHolder{

        public ImageView loadingIcon, icon, checkIcon;
        public TextView nameText, sizeText;

        public WXHolder(@NonNull View itemView) {
            super(itemView);

            loadingIcon = itemView.findViewById(R.id.ivLoading);
            icon = itemView.findViewById(R.id.ivIcon);
            nameText = itemView.findViewById(R.id.tv_vCleanTitle);
            sizeText = itemView.findViewById(R.id.tv_vCleanDesc);
            checkIcon = itemView.findViewById(2131231851);
        }
    }

    @Override
    public int getItemViewType(int position) {

        return 1;

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The context is stored on the adapter before inflating, because LayoutInflater is
        // obtained from it.
        context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.item_clean_type,parent,false);
        return new WXHolder(view);

    }
}
