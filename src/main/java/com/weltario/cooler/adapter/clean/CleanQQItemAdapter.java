/*
 * Lists FunctionType entries. Type -1 is a header row showing the selected and total sizes, and
 * every other type is a selectable item row. While an item is scanning, it shows a spinning
 * loading icon in place of its action text. After the scan, what goes in the description and
 * action fields depends on whether the type is below 100.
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

public class CleanQQItemAdapter extends BaseRecyclerViewAdapter<FunctionType> {


    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in the inherited field for later use with this parent's context.
        context = parent.getContext();
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(2131427677,parent,false);
            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(2131427672,parent,false);
            return new ItemHolder(view);
        }
    }

    protected CleanQQItemAdapter() {
        super(null);
    }

    @Override
    public int getItemViewType(int position) {
        // Only type -1 is a header (view type 0). onCreateViewHolder and onBindViewHolder both
        // rely on this mapping to pick and cast holders.
        if(items.get(position).getType() == -1){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FunctionType functionType = items.get(position);
        if(functionType == null){
            return;
        }
        if(getItemViewType(position) == 0){
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.nameView.setText(functionType.getName());
            // The header shows the formatted selected size, prefixed with "已选", then the formatted
            // total size, prefixed with "/共".
            headerHolder.selectedView.setText("已选" + AppSizeHelper.getInstance().formatSize(functionType.getSelectSize()));
            headerHolder.totalView.setText("/共"+AppSizeHelper.getInstance().formatSize(functionType.getSize()));
        }else {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.nameView.setText(functionType.getName());
            // Sets the description first. Both branches below then overwrite it.
            itemHolder.descView.setText(functionType.getDesc());
            if(functionType.isSelect()){
                itemHolder.checkIcon.setImageResource(2131558456);
            }else {
                itemHolder.checkIcon.setImageResource(2131558457);
            }
            itemHolder.iconView.setImageResource(functionType.getResId());
            // Scanning hides the action text and shows the loading view in its place.
            if(functionType.isScaning()){
                itemHolder.descView.setText("扫描中...");
                itemHolder.actionView.setVisibility(View.GONE);

                itemHolder.loadingView.setVisibility(View.VISIBLE);
                // Rotates around the view's centre from 0 to 359 degrees. The rotation takes 2000
                // ms at a linear rate and repeats forever. A new animation is started on every
                // bind of a scanning row.
                Animation rotateAnim = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setInterpolator(new LinearInterpolator());
                rotateAnim.setDuration(2000);
                rotateAnim.setRepeatCount(RotateAnimation.INFINITE);

                itemHolder.loadingView.startAnimation(rotateAnim);
            }else {
                itemHolder.actionView.setVisibility(View.VISIBLE);
                itemHolder.loadingView.setVisibility(View.GONE);

                // The split is at 100. For example, type 5 keeps its description and shows its
                // size in the action field, while type 120 shows the prompt as its action and "共"
                // plus its size as its description.
                if(functionType.getType() < 100){
                    itemHolder.descView.setText(functionType.getDesc());
                    itemHolder.actionView.setText(AppSizeHelper.getInstance().formatSize(functionType.getSize()));
                }else {
                    itemHolder.actionView.setText("点击选择>");
                    itemHolder.descView.setText("共"+AppSizeHelper.getInstance().formatSize(functionType.getSize()));
                }
            }
        }
    }

    /**
     * The header holder's TextViews are filled only from the header branch of onBindViewHolder.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder{

        public TextView selectedView,totalView,nameView;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(2131233323);
            totalView = itemView.findViewById(2131233324);
            selectedView = itemView.findViewById(2131233317);
        }
    }

    /**
     * The loading view is shown only while its FunctionType is scanning. At other times the action
     * text is shown.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{

        public ImageView iconView,checkIcon,loadingView;
        public TextView nameView,descView,actionView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(2131231845);
            loadingView = itemView.findViewById(R.id.ivLoading);
            checkIcon = itemView.findViewById(2131231856);
            nameView = itemView.findViewById(2131233323);
            descView = itemView.findViewById(2131233301);
            actionView = itemView.findViewById(2131233319);
        }
    }
}
