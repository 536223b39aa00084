/*
 * Shows PathItem names as a breadcrumb, adding "/" after each one and drawing only the last entry
 * in white. Every other entry is light grey.
 */
package com.weltario.cooler.adapter.clean;

import android.animation.Animator;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.adapter.BaseRecyclerViewAdapter;
import com.weltario.cooler.data.entity.PathItem;

public class CleanPathAdapter extends BaseRecyclerViewAdapter<PathItem> {

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PathHolder(LayoutInflater.from(parent.getContext()).inflate(2131427690,parent,false));
    }

    protected CleanPathAdapter() {
        super(null);
    }

    public class PathHolder extends RecyclerView.ViewHolder{

        public TextView nameView;

        public PathHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(2131233312);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PathHolder pathHolder = (PathHolder) holder;
        pathHolder.nameView.setText(items.get(position).getName()+"/");
        // The colour depends on being the last item. With three items, positions 0 and 1 are grey
        // and position 2 is white. When an item is appended, the previous last row must be rebound
        // to turn grey.
        if(position == (items.size()-1)){
            pathHolder.nameView.setTextColor(Color.WHITE);
        }else {
            pathHolder.nameView.setTextColor(Color.parseColor("#d2d2d2"));
        }
    }
}
