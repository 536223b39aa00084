/*
 * Lists app processes, one row each with icon, name and checked state, built on
 * BaseRecyclerViewAdapter. Listeners registered per view id are therefore attached on each bind.
 * createAnimators supplies a scale-down from 1.05 to 1, but onBindViewHolder here does not call
 * runEnterAnimation, so rows appear without it unless another caller runs it.
 */
package com.weltario.cooler.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.adapter.holder.ProcessItemViewHolder;
import com.weltario.cooler.data.entity.AppProcessInfo;

import java.util.List;

/**
 * 进程列表Adapter
 */
public class ProcessListAdapter extends BaseRecyclerViewAdapter<AppProcessInfo> {

    /**
     * Context of the parent from the most recent onCreateViewHolder call, used to inflate the row
     * layout.
     */
    public Context context3;

    public ProcessListAdapter(List<AppProcessInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public Animator[] createAnimators(View view) {
        // Both branches return the same scale animators, whatever the measured height.
        if (view.getMeasuredHeight() <= 0) {
            return new ObjectAnimator[]{
                    ObjectAnimator.ofFloat(view, "scaleX", 1.05f, 1),
                    ObjectAnimator.ofFloat(view, "scaleY", 1.05f, 1)
            };
        }
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleX", 1.05f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 1.05f, 1)
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        // The cast holds because onCreateViewHolder here only creates ProcessItemViewHolder.
        ProcessItemViewHolder processItemViewHolder = (ProcessItemViewHolder) viewHolder;
        AppProcessInfo item = items.get(i);
        // A null entry leaves the row showing whatever it last held.
        if(item==null){
            return;
        }

        processItemViewHolder.setIcon(item.icon);
        processItemViewHolder.setTitle(item.appName);
        processItemViewHolder.setChecked(item.checked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.context3 = viewGroup.getContext();
        View view = LayoutInflater.from(context3).inflate(2131427682, viewGroup, false);
        return new ProcessItemViewHolder(view);
    }
}
