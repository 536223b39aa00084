/*
 * Shows FunctionType entries in two row kinds. Entries whose type is -1 become header rows with a
 * name plus selected and total sizes. All others become normal rows with an icon, name,
 * description, check icon and a status area. getItemViewType picks the kind, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder casts using the same rule, so the
 * three must stay in step. A normal row shows a spinning loading image while its entry is
 * scanning. Otherwise it shows a size or a pick prompt, chosen by whether the type is below 100.
 */
package com.weltario.cooler.adapter.clean;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.R;
import com.weltario.cooler.adapter.BaseRecyclerViewAdapter;
import com.weltario.cooler.cleanhelper.AppSizeHelper;
import com.weltario.cooler.data.entity.FunctionType;

public class CleanDYItemAdapter extends BaseRecyclerViewAdapter<FunctionType> {
    @Override
    public int getItemViewType(int position) {
        // Example: type -1 gives view type 0 (header), while type 5 or type 150 gives 1 (normal
        // row).
        FunctionType functionType = items.get(position);
        if (functionType.getType() == -1) return 0;
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FunctionType functionType = items.get(position);
        // A null entry leaves the recycled row's previous content in place.
        if (functionType == null) return;
        // The view type is recomputed with the same rule that chose the holder, so the cast below
        // matches what onCreateViewHolder built.
        if (getItemViewType(position) == 0) {
            DYHeaderViewHolder dyViewHolder = (DYHeaderViewHolder) holder;
            dyViewHolder.nameText.setText(functionType.getName());
            // The selected size and the total size are formatted separately. The "/共" prefix on
            // the total makes the two texts read as one selected/total pair.
            dyViewHolder.selectedText.setText("已选" + AppSizeHelper.getInstance().formatSize(functionType.getSelectSize()));
            dyViewHolder.totalText.setText("/共" + AppSizeHelper.getInstance().formatSize(functionType.getSize()));
        } else {
            DYNormalViewHolder dyViewHolder = (DYNormalViewHolder) holder;
            dyViewHolder.getNameText().setText(functionType.getName());
            dyViewHolder.getDescText().setText(functionType.getDesc());
            // Both branches set the check icon, so recycled rows never keep a stale selection
            // image.
            if (functionType.isSelect()) {
                dyViewHolder.getCheckIcon().setImageResource(R.mipmap.file_selected);
            } else {
                dyViewHolder.getCheckIcon().setImageResource(R.mipmap.file_unselected);
            }
            dyViewHolder.getIconImage().setImageResource(functionType.getResId());
            // While scanning, the description shows the scanning text, the status text is hidden
            // and the loading image appears.
            if (functionType.isScaning()) {
                dyViewHolder.getDescText().setText("扫描中...");
                dyViewHolder.getStatusText().setVisibility(View.GONE);
                dyViewHolder.getLoadingView().setVisibility(View.VISIBLE);
                // The image rotates from 0 to 359 degrees around its own center, at 0.5 of its
                // width and height. With a linear interpolator and a 2000 ms duration, it turns at
                // a steady rate of one turn every two seconds and repeats without end.
                Animation rotateAnimation = new RotateAnimation(0, 359f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(2000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                // A fresh animation is started on each scanning bind, and startAnimation replaces
                // whatever animation the view held.
                dyViewHolder.getLoadingView().startAnimation(rotateAnimation);
            } else {
                // Once scanning is done, the status text returns and the loading image is hidden.
                // This undoes the scanning state on a recycled row.
                dyViewHolder.getStatusText().setVisibility(View.VISIBLE);
                dyViewHolder.getLoadingView().setVisibility(View.GONE);
                // Types below 100 show their description and their size in the status area. Types
                // of 100 or more show a pick prompt in status and a "共"-prefixed total as the
                // description. For example, type 99 shows its size in status, while type 100 shows
                // the prompt.
                if (functionType.getType() < 100) {
                    dyViewHolder.getDescText().setText(functionType.getDesc());
                    dyViewHolder.getStatusText().setText(AppSizeHelper.getInstance().formatSize(functionType.getSize()));
                } else {
                    dyViewHolder.getStatusText().setText("点击选择>");
                    dyViewHolder.getDescText().setText("共" + AppSizeHelper.getInstance().formatSize(functionType.getSize()));
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept in the inherited field before inflating.
        context = parent.getContext();
        // View type 0 inflates the header layout. Any other value inflates the normal row layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_dy_header, parent, false);
            return new DYHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_dy, parent, false);
        return new DYNormalViewHolder(view);
    }


    @NonNull
    @Override
    public Animator[] createAnimators(@NonNull View itemView) {
        // No item animators are used for these rows.
        return new Animator[0];
    }

    /**
     * Holds the normal row's views, found once at creation. onBindViewHolder reaches them through
     * the getters below.
     */
    public class DYNormalViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public ImageView loadingView;
        public ImageView checkIcon;
        public TextView nameText;
        public TextView descText;
        public TextView statusText;

        public ImageView getIconImage() {
            return iconImage;
        }

        public ImageView getLoadingView() {
            return loadingView;
        }

        public ImageView getCheckIcon() {
            return checkIcon;
        }

        public TextView getDescText() {
            return descText;
        }

        public TextView getStatusText() {
            return statusText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public DYNormalViewHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.iv_icon);
            loadingView = itemView.findViewById(R.id.ivLoading);
            checkIcon = itemView.findViewById(R.id.iv_check);
            nameText = itemView.findViewById(R.id.title);
            descText = itemView.findViewById(R.id.desc);
            statusText = itemView.findViewById(R.id.status);
        }
    }

    /**
     * Holds the header row's title, total and selected texts, found once when the row is inflated.
     */
    public class DYHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView totalText;
        public TextView selectedText;

        public DYHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.title);
            totalText = itemView.findViewById(R.id.total);
            selectedText = itemView.findViewById(R.id.selected);
        }
    }

    /**
     * Passes null to the base adapter as the initial data. The constructor is protected.
     */
    protected CleanDYItemAdapter() {
        super(null);
    }

}
