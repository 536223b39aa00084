/*
 * Shows a flat list of BaseModel rows as a two-level list that can be collapsed. ParentModel rows
 * are headers, and every other row is treated as a ChildModel under one of them. getItemViewType
 * marks parents as 1 and children as 0. onCreateViewHolder then builds a ParentHolder, or one of
 * two child holders chosen by screenType. Binding a parent stores its position in typePositions
 * under its type; binding a child uses its parentType to find that parent and shows or collapses
 * itself from the parent's expand flag. Callers must set screenType and a non-null typePositions
 * before the list binds.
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

import com.weltario.cooler.adapter.BaseRecyclerViewAdapter;
import com.weltario.cooler.cleanhelper.AppSizeHelper;
import com.weltario.cooler.data.entity.BaseModel;
import com.weltario.cooler.data.entity.ChildModel;
import com.weltario.cooler.data.entity.ParentModel;
import com.weltario.cooler.service.CleanService;

import java.util.Map;

public class CleanNormalItemAdapter extends BaseRecyclerViewAdapter<BaseModel> {

    /**
     * Compared with CleanService.TYPE_NOTIFICATION both when holders are built and when they are
     * bound. Keep it fixed once holders exist, because binding casts to the holder class that the
     * same test chose at creation.
     */
    public int screenType;
    /**
     * Maps a parent's type to its adapter position. It is filled only as parent rows are bound and
     * read by child rows to find their parent. This class only ever puts into it, so a position
     * stays until that parent is bound again.
     */
    public Map<Integer,Integer> typePositions;

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[0];
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a ParentModel gets type 0, and onBindViewHolder casts it to
        // ChildModel. The list must therefore hold only these two kinds.
        if(items.get(position)instanceof ParentModel){
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in the inherited field for later use with this parent's context.
        context = parent.getContext();
        if(viewType == 1){
            View view = LayoutInflater.from(context).inflate(2131427689,parent,false);
            return new ParentHolder(view);
        }else {
            // With viewType 0, screenType alone picks the layout: notifications get ChildHolder
            // (name and path), anything else gets FileHolder (icon, name and size).
            if(screenType == CleanService.TYPE_NOTIFICATION){
                View view = LayoutInflater.from(context).inflate(2131427688,parent,false);
                return new ChildHolder(view);
            }else {
                View view = LayoutInflater.from(context).inflate(2131427671,parent,false);
                return new FileHolder(view);
            }
        }
    }

    protected CleanNormalItemAdapter() {
        // Passes null to the base as the initial item list.
        super(null);
    }

    public class ParentHolder extends RecyclerView.ViewHolder{

        public TextView nameView,sizeView;
        public ImageView expandIcon,checkIcon;

        public ParentHolder(@NonNull View itemView) {
            super(itemView);
            expandIcon = itemView.findViewById(2131231852);
            nameView = itemView.findViewById(2131233310);
            sizeView = itemView.findViewById(2131233319);
            checkIcon = itemView.findViewById(2131231851);
        }
    }

    public class ChildHolder extends RecyclerView.ViewHolder{

        public TextView nameView,pathView;
        public ImageView checkIcon;

        public ChildHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(2131233310);
            pathView = itemView.findViewById(2131233299);
            checkIcon = itemView.findViewById(2131231855);
        }
    }

    public class FileHolder extends RecyclerView.ViewHolder{

        public TextView nameView,sizeView;
        public ImageView checkIcon,iconView;

        public FileHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(2131231845);
            sizeView = itemView.findViewById(2131233319);
            nameView = itemView.findViewById(2131233310);
            checkIcon = itemView.findViewById(2131231855);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int viewType = getItemViewType(position);
        if(viewType == 0){
            //child
            ChildModel childModel = (ChildModel) items.get(position);
            // The same screenType test as in onCreateViewHolder, so the holder cast here matches
            // the holder that was built.
            if(screenType == CleanService.TYPE_NOTIFICATION){
                ((ChildHolder)holder).nameView.setText(childModel.getName());
                // Only type 503 writes the path. For other types, a recycled holder keeps whatever
                // path text it showed before.
                if(childModel.getType() == 503){
                    ((ChildHolder)holder).pathView.setText(childModel.getPath());
                }
                // There are three icon states: selection hidden, selected and unselected.
                if(childModel.isShowSelect()){
                    if(childModel.isSelect()){
                        ((ChildHolder)holder).checkIcon.setImageResource(2131558451);
                    }else {
                        ((ChildHolder)holder).checkIcon.setImageResource(2131558450);
                    }
                }else {
                    ((ChildHolder)holder).checkIcon.setImageResource(2131558453);
                }
                // Finds this child's parent through the map. For example, a parent of type 2 bound
                // at position 0 stores 2→0, and a child with parentType 2 at position 3 then reads
                // items.get(0). If the parent has not been bound yet, the key is missing, and the
                // row keeps its current visibility and size.
                if(typePositions.containsKey(childModel.getParentType())){
                    //再根据当前item获取到parent item
                    BaseModel item = items.get(typePositions.get(childModel.getParentType()));
                    //检测是否该打开
                    if(item instanceof ParentModel){
                        // Setting GONE and zeroing the width and height together stop a collapsed
                        // row from taking space in the list. Expanding restores wrap-content
                        // height and full width. Both branches write the params back.
                        ViewGroup.LayoutParams layoutParams = ((ChildHolder)holder).itemView.getLayoutParams();
                        if(((ParentModel)item).isExpand()){
                            //展开
                            ((ChildHolder)holder).itemView.setVisibility(View.VISIBLE);
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }else {
                            ((ChildHolder)holder).itemView.setVisibility(View.GONE);
                            layoutParams.height = 0;
                            layoutParams.width = 0;
                        }
                        ((ChildHolder)holder).itemView.setLayoutParams(layoutParams);
                    }
                }
            }else {
                // The row with this exact name shows its size as a count followed by "项". Every
                // other row shows a byte size formatted by AppSizeHelper.
                if("应用文件夹".equals(childModel.getName())){
                    ((FileHolder)holder).sizeView.setText(childModel.getSize()+"项");
                }else {
                    ((FileHolder)holder).sizeView.setText(AppSizeHelper.getInstance().formatSize(childModel.getSize()));
                }
                ((FileHolder)holder).nameView.setText(childModel.getName());
                // A drawable takes priority over the resource icon. A type 502 row with no
                // drawable sets no icon, so it keeps the image of the recycled holder.
                if(childModel.getIconDrawable() != null){
                    ((FileHolder)holder).iconView.setImageDrawable(childModel.getIconDrawable());
                }else if(childModel.getType() != 502){
                    ((FileHolder)holder).iconView.setImageResource(childModel.getIcon());
                }
                if(childModel.isShowSelect()){
                    if(childModel.isSelect()){
                        ((FileHolder)holder).checkIcon.setImageResource(2131558451);
                    }else {
                        ((FileHolder)holder).checkIcon.setImageResource(2131558450);
                    }
                }else {
                    ((FileHolder)holder).checkIcon.setImageResource(2131558453);
                }
                // Follows the same parent lookup and collapse rule as the notification branch
                // above.
                if(typePositions.containsKey(childModel.getParentType())){
                    //再根据当前item获取到parent item
                    BaseModel item = items.get(typePositions.get(childModel.getParentType()));
                    //检测是否该打开
                    if(item instanceof ParentModel){
                        ViewGroup.LayoutParams layoutParams = ((FileHolder)holder).itemView.getLayoutParams();
                        if(((ParentModel)item).isExpand()){
                            //展开
                            ((FileHolder)holder).itemView.setVisibility(View.VISIBLE);
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }else {
                            ((FileHolder)holder).itemView.setVisibility(View.GONE);
                            layoutParams.height = 0;
                            layoutParams.width = 0;
                        }
                        ((FileHolder)holder).itemView.setLayoutParams(layoutParams);
                    }
                }
            }
        } else if(viewType == 1){
            //parent
            ParentModel parentModel = (ParentModel) items.get(position);
            ((ParentHolder)holder).nameView.setText(parentModel.getName());
            // Children can find this parent only after this put. A parent bound later than its
            // children does not collapse or expand them until they are bound again.
            typePositions.put(parentModel.getType(),position);
            // With selection on, both the size and the check icon are shown. With it off, both are
            // hidden with GONE.
            if(parentModel.isShowSelect()){
                ((ParentHolder)holder).checkIcon.setVisibility(View.VISIBLE);
                ((ParentHolder)holder).sizeView.setVisibility(View.VISIBLE);
                ((ParentHolder)holder).sizeView.setText(AppSizeHelper.getInstance().formatSize(parentModel.getSize()));
                if(parentModel.isSelect()){
                    ((ParentHolder)holder).checkIcon.setImageResource(2131558451);
                }else {
                    ((ParentHolder)holder).checkIcon.setImageResource(2131558450);
                }
            }else {
                ((ParentHolder)holder).sizeView.setVisibility(View.GONE);
                ((ParentHolder)holder).checkIcon.setVisibility(View.GONE);
            }
            // The expand icon follows the parent's isExpand flag on every bind.
            if(parentModel.isExpand()){
                ((ParentHolder)holder).expandIcon.setImageResource(2131558550);
            }else {
                ((ParentHolder)holder).expandIcon.setImageResource(2131558549);
            }
            // This runs after the selection branch, so for notifications the size stays INVISIBLE
            // (space kept) even when selection is shown.
            if(screenType == CleanService.TYPE_NOTIFICATION){
                ((ParentHolder)holder).sizeView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
