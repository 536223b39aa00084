/*
 * Shows a list of FunctionType entries in two row layouts: entries of type -1 become summary
 * header rows, and all others become selectable rows with an icon, name, description and size.
 * getItemViewType maps each entry to 0 or 1, onCreateViewHolder inflates the layout for that
 * number, and onBindViewHolder casts the holder back using the same test, so all three must agree
 * on the 0/1 mapping. Sizes are formatted through the shared AppSizeHelper instance, and
 * createAnimators supplies no animators.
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

public class CleanVideoItemAdapter extends BaseRecyclerViewAdapter<FunctionType> {

    /**
     * Passes null to the base constructor, so no initial list is given here.
     */
    protected CleanVideoItemAdapter() {
        super(null);
    }

    @Override
    public Animator[] createAnimators(View view) {

        return new Animator[0];
    }

    /**
     * Holder for ordinary rows. It looks up its six views once when created, so binding does not
     * repeat the findViewById calls, and the static getters simply return those fields for
     * onBindViewHolder.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder{

        public ImageView icon,loadingIcon,selectIcon;
        public TextView nameText, descText, sizeText;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.ivIcon);
            loadingIcon = itemView.findViewById(R.id.ivLoading);
            selectIcon = itemView.findViewById(R.id.ivCheck);
            nameText = itemView.findViewById(R.id.tv_vCleanTitle);
            descText = itemView.findViewById(R.id.tv_vCleanDesc);
            sizeText = itemView.findViewById(R.id.tv_vCleanSize);
        }

        public static ImageView getIcon(VideoHolder holder) {
            return holder.icon;
        }

        public static TextView getDescText(VideoHolder holder) {
            return holder.descText;
        }

        public static TextView getSizeText(VideoHolder holder) {
            return holder.sizeText;
        }

        public static TextView getNameText(VideoHolder holder) {
            return holder.nameText;
        }

        public static ImageView getLoadingIcon(VideoHolder holder) {
            return holder.loadingIcon;
        }

        public static ImageView getSelectIcon(VideoHolder holder) {
            return holder.selectIcon;
        }
    }

    /**
     * Holder for the type -1 header row: a title plus selected and total size texts, which binding
     * fills as the selected size followed by the total.
     */
    public class VideoSizeHolder extends RecyclerView.ViewHolder{

        public TextView nameText, totalText, selectedText;

        public VideoSizeHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_vCleanTitle);
            totalText = itemView.findViewById(R.id.tv_vCleanTotalSize);
            selectedText = itemView.findViewById(R.id.tv_vCleanSelectSize);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        FunctionType item = items.get(position);
        // A null entry is skipped, so the row keeps the views from its last bind.
        if (item == null){
            return;
        }
        // Uses the same test as getItemViewType, so this cast matches the holder that
        // onCreateViewHolder built for this position.
        if (getItemViewType(position) == 0){
            VideoSizeHolder videoSizeHolder = (VideoSizeHolder) holder;
            videoSizeHolder.nameText.setText(item.getName());
            // The selected size text and the total text get their label prefixes here, so together
            // they read as the selected amount and then "/" with the total.
            videoSizeHolder.selectedText.setText("已选" + AppSizeHelper.getInstance().formatSize(item.getSelectSize()));
            videoSizeHolder.totalText.setText("/共" + AppSizeHelper.getInstance().formatSize(item.getSize()));
        }else {
            VideoHolder videoHolder = (VideoHolder) holder;
            VideoHolder.getNameText(videoHolder).setText(item.getName());
            VideoHolder.getDescText(videoHolder).setText(item.getDesc());
            // The check icon is set in both branches because holders are recycled; if one branch
            // were dropped, a row could show the state of its previous item.
            if (item.isSelect()){
                VideoHolder.getSelectIcon(videoHolder).setImageResource(R.drawable.check_cir_select_big);
            }else {
                VideoHolder.getSelectIcon(videoHolder).setImageResource(R.drawable.check_cir_unselect_big);
            }
            VideoHolder.getIcon(videoHolder).setImageResource(item.getResId());

            // While scanning, the description shows scanning text, the size is hidden, and the
            // loading icon spins about its own centre (0.5, 0.5 relative to itself) from 0 to 359
            // degrees. The spin is linear, takes 2000 ms per turn and repeats forever.
            if (item.isScaning()){
                VideoHolder.getDescText(videoHolder).setText("扫描中...");
                VideoHolder.getSizeText(videoHolder).setVisibility(View.GONE);
                VideoHolder.getLoadingIcon(videoHolder).setVisibility(View.VISIBLE);
                Animation rotateAnimation = new RotateAnimation(0f,359f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(2000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                VideoHolder.getLoadingIcon(videoHolder).startAnimation(rotateAnimation);
            }else {
                VideoHolder.getSizeText(videoHolder).setVisibility(View.VISIBLE);
                VideoHolder.getLoadingIcon(videoHolder).setVisibility(View.GONE);
                // Entries with a type above 203 show their own description and formatted size.
                // Entries of type 203 or below show a pick prompt in the size slot and the total
                // size in the description. For example, type 204 shows its size on the right,
                // while type 201 shows the prompt.
                if (item.getType() > 203){
                    VideoHolder.getDescText(videoHolder).setText(item.getDesc());
                    VideoHolder.getSizeText(videoHolder).setText(AppSizeHelper.getInstance().formatSize(item.getSize()));
                }else {
                    VideoHolder.getSizeText(videoHolder).setText("点击选择>");
                    VideoHolder.getDescText(videoHolder).setText("共" + AppSizeHelper.getInstance().formatSize(item.getSize()));
                }

            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The adapter's context is refreshed from the parent each time a holder is created,
        // because the inflater below is built from it.
        context = parent.getContext();
        // viewType 0 comes only from type -1 entries; every other value builds an ordinary row.
        if (viewType == 0){
            View view = LayoutInflater.from(context).inflate(R.layout.item_clean_video_size,parent,false);
            return new VideoSizeHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_clean_video,parent,false);
            return new VideoHolder(view);

        }

    }

    @Override
    public int getItemViewType(int position) {

        if (items.get(position).getType() == -1){//类型为-1的是标题
            return 0;
        }
        // Any other type, including 0 and positive values, is treated as an ordinary row.
        return 1;
    }
}
