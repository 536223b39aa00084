package com.weltario.cooler.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import animation.ViewResetHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用RecyclerView适配器基类
 * 提供动画、点击事件绑定等功能
 * 
 *
 * @param <E> 数据模型类型
 */
public abstract class BaseRecyclerViewAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference. Update and remove methods change it in place, so it must
     * support add and remove.
     */
    public List<E> items;
    public Context context;
    public int animationDuration = 300;
    public Interpolator interpolator = new LinearInterpolator();
    /**
     * A value of -1 means no position has been animated yet.
     */
    public int lastAnimatedPosition = -1;
    public boolean animationEnabled = true;
    /**
     * This map stays null until the first putViewListener call. Binding skips listeners while it
     * is null.
     */
    public Map<Integer, ItemViewListener<E>> viewListeners;

    /**
     * 构造函数
     * 
     * @param items 数据列表
     */
    public BaseRecyclerViewAdapter(List<E> items) {
        this(items, null);
    }

    /**
     * 完整构造函数
     * 
     * @param items 数据列表
     * @param context 上下文
     */
    public BaseRecyclerViewAdapter(List<E> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type. A subclass that needs several layouts must
        // override this.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return null;
    }

    /**
     * 创建动画
     * 
     * @param view 视图对象
     * @return 动画数组
     */
    public abstract Animator[] createAnimators(View view);

    /**
     * 绑定视图事件监听器
     * 
     * @param view 视图对象
     * @param position 位置
     * @param item 数据项
     */
    public final void bindViewListeners(final View view, final Integer position, final E item) {
        if (viewListeners != null){
            for (Integer viewId : viewListeners.keySet()) {
                View findView = view.findViewById(viewId);
                ItemViewListener<E> viewListener = viewListeners.get(viewId);
                if (findView != null && viewListener != null) {
                    // The listener receives the position captured at this bind, not the row's
                    // current position.
                    findView.setOnClickListener(v -> invokeClick(viewListener, view, position, item, v));
                    // The long click is always reported as consumed, so no plain click follows it.
                    findView.setOnLongClickListener(v -> invokeLongClick(viewListener, view, position, item, v));
                }
            }
        }
    }

    public static void invokeClick(ItemViewListener listener, View view, Integer position, Object item, View v) {
        listener.onClick(view, v, position, item);
    }

    public static boolean invokeLongClick(ItemViewListener listener, View view, Integer position, Object item, View v) {
        listener.onLongClick(view, v, position, item);
        // This returns true whatever the listener does.
        return true;
    }

    /**
     * 运行进入视图的动画
     * 
     * @param viewHolder 视图持有者
     * @param position 位置
     */
    public void runEnterAnimation(RecyclerView.ViewHolder viewHolder, final int position) {
        // 已播放过动画的位置只重置视图状态
        if (animationEnabled && position <= lastAnimatedPosition) {
            // After positions 0 to 5 are bound, the mark is 5. Rebinding position 3 only resets
            // it, and binding 6 animates.
            ViewResetHelper.resetViewState(viewHolder.itemView);
        } else {
            Animator[] animators = createAnimators(viewHolder.itemView);
            for (Animator animator : animators) {
                animator.setDuration(animationDuration).start();
                animator.setInterpolator(interpolator);
            }
            // The mark follows the last animated position. It can also move down when animation
            // replays are allowed.
            lastAnimatedPosition = position;
        }
    }

    /**
     * 设置是否仅在首次显示时播放动画
     * 
     * @param animationEnabled 是否仅首次播放动画
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    /**
     * 获取项数
     * 
     * @return 项数
     */
    public int getItemCount() {
        // Items must not be null here. The constructors accept any list.
        return items.size();
    }

    /**
     * 更新数据项
     * 
     * @param model 新的数据项
     * @param removePosition 移除位置
     * @param insertPosition 插入位置
     */
    public void update(E model, int removePosition, int insertPosition) {
        // The remove happens before the insert, so insertPosition indexes the shortened list. With
        // 5 items, update(m, 1, 3) leaves m at index 3 of 5.
        items.remove(removePosition);
        items.add(insertPosition, model);
        // When the position is unchanged, only a change is reported, so the row rebinds in place.
        if (insertPosition == removePosition) {
            notifyItemChanged(removePosition);
        } else {
            notifyItemRemoved(removePosition);
            notifyItemInserted(insertPosition);
        }
    }

    /**
     * 更新数据项
     * 
     * @param model 新的数据项
     * @param position 位置
     */
    public void update(E model, int position) {
        // The model always moves to the top of the list.
        update(model, position, 0);
    }

    /**
     * 更新数据项
     * 
     * @param model 新的数据项
     */
    public void update(E model) {
        // The model must already be in the list, matched by equals. Otherwise indexOf gives -1 and
        // the remove fails.
        int position = items.indexOf(model);
        update(model, position, position);
    }

    /**
     * 移除指定位置的数据项
     * 
     * @param position 位置
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 移除指定数据项
     * 
     * @param item 数据项
     */
    public void removeItem(E item) {
        // The item must be present, matched by equals. Otherwise the position is -1 and the
        // removal fails.
        int position = items.indexOf(item);
        removeAt(position);
    }

    /**
     * 设置动画持续时间
     * 
     * @param animationDuration 动画持续时间
     */
    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * 添加视图事件监听器
     * 
     * @param viewId 视图ID
     * @param listener 事件监听器
     */
    public void putViewListener(Integer viewId, ItemViewListener<E> listener) {
        if (viewListeners == null) {
            viewListeners = new HashMap<>();
        }
        // Each view id holds one listener. A later put for the same id replaces the earlier one.
        viewListeners.put(viewId, listener);
    }

    /**
     * 视图事件监听器接口
     * 
     * @param <T> 数据类型
     */
    public interface ItemViewListener<T> {
        /**
         * 点击事件
         * 
         * @param itemView 项视图
         * @param view 点击的视图
         * @param position 位置
         * @param data 数据项
         */
        void onClick(View itemView, View view, Integer position, T data);
        
        /**
         * 长按事件
         * 
         * @param itemView 项视图
         * @param view 点击的视图
         * @param position 位置
         * @param data 数据项
         */
        void onLongClick(View itemView, View view, Integer position, T data);
    }

    /**
     * 简单视图事件监听器
     * 
     * @param <T> 数据类型
     */
    public static class SimpleItemViewListener<T> implements ItemViewListener<T> {
        @Override
        public void onClick(View itemView, View view, Integer position, T data) {
        }

        @Override
        public void onLongClick(View itemView, View view, Integer position, T data) {
        }
    }

    /**
     * 绑定视图持有者
     * 
     * @param viewHolder 视图持有者
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            // Listeners are set again on every bind, so they always carry this bind's position and
            // item.
            bindViewListeners(viewHolder.itemView, position, items.get(position));
        }
    }
}
