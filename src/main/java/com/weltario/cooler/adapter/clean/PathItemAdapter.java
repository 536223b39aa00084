/*
 * Adapter for PathItem entries that defines no layout or binding of its own. onCreateViewHolder
 * and onBindViewHolder both defer to the base class, and createAnimators returns an empty array,
 * so any row appearance comes from BaseRecyclerViewAdapter.
 */
package com.weltario.cooler.adapter.clean;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.adapter.BaseRecyclerViewAdapter;
import com.weltario.cooler.data.entity.PathItem;

public class PathItemAdapter extends BaseRecyclerViewAdapter<PathItem> {

    protected PathItemAdapter() {
        super(null);
    }

    @Override
    public Animator[] createAnimators(View view) {

        return new Animator[0];
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
