/*
 * Lists ignored apps, one row each with icon, name and checked state, in
 * ProcessItemViewIgnoreHolder rows with the secondary title hidden. Each bind runs the base
 * listener binding, fills the row and then calls runEnterAnimation. With animation enabled, that
 * scales a row from 1.05 down to 1 when its position is above any already animated; rows at or
 * below it are only reset.
 */
package com.weltario.cooler.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.adapter.holder.ProcessItemViewIgnoreHolder;
import com.weltario.cooler.data.entity.Ignore;

import java.util.List;

/**
 * 忽略列表Adapter
 */
public class IgnoreListAdapter extends BaseRecyclerViewAdapter<Ignore> {

    /**
     * Context of the parent from the most recent onCreateViewHolder call, used to inflate the row
     * layout.
     */
    public Context context2;

    public IgnoreListAdapter(List<Ignore> items, Context context) {
        super(items, context);
    }

    @Override
    public Animator[] createAnimators(View view) {
        // Both branches build the same two scale animators, so the measured height does not change
        // the result.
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
        ProcessItemViewIgnoreHolder processItemViewHolder = (ProcessItemViewIgnoreHolder) viewHolder;
        Ignore item = items.get(i);
        // A null entry leaves the row showing whatever it last held and skips the enter animation.
        if (item == null) {
            return;
        }
        processItemViewHolder.setIcon(item.getAppIcon());
        processItemViewHolder.setTitle(item.getAppName());
        processItemViewHolder.setChecked(item.getChecked());
        // 隐藏第二标题
        processItemViewHolder.setSecondaryVisible(false);
        // Runs after the row is filled. For example, after position 5 animates, rebinding position
        // 3 only resets the view.
        runEnterAnimation(viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context2 = viewGroup.getContext();
        View view = LayoutInflater.from(context2).inflate(2131427685, viewGroup, false);
        return new ProcessItemViewIgnoreHolder(view);
    }
}
