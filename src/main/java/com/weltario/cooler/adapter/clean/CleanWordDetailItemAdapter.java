/*
 * Shows files grouped by age. FileTimeTypeModel entries are expandable group headers, and all
 * other entries are cast to FileModel rows. getItemViewType returns 1 for headers and 0 for files,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts using the same test.
 * Binding a header records its time type and adapter position in timePositions, so that map covers
 * only headers bound so far. Header titles come from time types 1 to 4, size totals go through
 * AppSizeHelper, and file dates go through DateTimeUtils relative formatting.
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
import com.weltario.cooler.cleanhelper.AppSizeHelper;
import com.weltario.cooler.cleanhelper.FileHelper;
import com.weltario.cooler.data.entity.BaseModel;
import com.weltario.cooler.data.entity.FileModel;
import com.weltario.cooler.data.entity.FileTimeTypeModel;

import java.util.Map;

import app.support.DateTimeUtils;

public class CleanWordDetailItemAdapter extends BaseRecyclerViewAdapter<BaseModel> {

    //使用map作为timetype和adapter的position的缓存
    public Map<Integer,Integer> timePositions;

    protected CleanWordDetailItemAdapter() {
        super(null);
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[0];
    }

    /**
     * Row for a single file. The icon and name are found by raw id numbers, and sizeText is the
     * date view, which binding fills with both the size and the date.
     */
    public class FileHolder extends RecyclerView.ViewHolder{

        public ImageView typeIcon, selectIcon;
        public TextView nameText, sizeText;

        public FileHolder(@NonNull View itemView) {
            super(itemView);

            typeIcon = itemView.findViewById(2131231840);
            selectIcon = itemView.findViewById(R.id.ivCheck);
            nameText = itemView.findViewById(2131233303);
            sizeText = itemView.findViewById(R.id.tv_vCleanDate);
        }
    }

    /**
     * Header row with a title, size summary, select check, arrow, and a divider that binding shows
     * only while the group is collapsed.
     */
    public class TimeGroupHolder extends RecyclerView.ViewHolder {

        public TextView titleText, sizeText;
        public ImageView selectIcon,arrowIcon;
        public View divider;

        public TimeGroupHolder(@NonNull View itemView) {
            super(itemView);

            sizeText = itemView.findViewById(R.id.tv_vCleanDesc);
            divider = itemView.findViewById(R.id.line);
            titleText = itemView.findViewById(R.id.tv_vCleanTitle);
            selectIcon = itemView.findViewById(R.id.ivCheck);
            arrowIcon = itemView.findViewById(R.id.ivArrow);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof FileTimeTypeModel){//标题文件夹
            return 1;
        }
        // Every other entry is treated as a file row, and onBindViewHolder casts it to FileModel.
        return 0;

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BaseModel itemM = items.get(position);
        if (itemM == null){
            return;
        }
        if (getItemViewType(position) == 1){
            TimeGroupHolder groupHolder = (TimeGroupHolder) holder;
            FileTimeTypeModel item = (FileTimeTypeModel) itemM;
            // Records where this time type's header is. A later bind of the same type overwrites
            // the entry, so the map holds the position from the most recent bind; for example, a
            // type 2 header bound at position 5 stores 2 → 5.
            timePositions.put(item.getTimeType(),position);
            // The summary is the formatted total size followed by the file count with its label,
            // for example the size, then 12 and the files suffix.
            groupHolder.sizeText.setText(AppSizeHelper.getInstance().formatSize(item.getTotalSize())+" 共" + item.getFileSize() + "个文件");
            // Only types 1 to 4 set a title (within a week, within a month, within a year,
            // earlier). Any other type leaves the recycled title text as it was.
            switch (item.getTimeType()){
                case 1:
                    groupHolder.titleText.setText("一周以内");
                    break;
                case 2:
                    groupHolder.titleText.setText("一个月以内");
                    break;
                case 3:
                    groupHolder.titleText.setText("一年以内");
                    break;
                case 4:
                    groupHolder.titleText.setText("更早");
                    break;
            }
            if (item.isSelect()){
                groupHolder.selectIcon.setImageResource(R.drawable.check_cir_select_big);
            }else {
                groupHolder.selectIcon.setImageResource(R.drawable.check_cir_unselect_big);
            }
            // An expanded group turns the arrow to 90 degrees and hides the divider; a collapsed
            // group uses -90 and shows the divider, so the two states are mirror rotations.
            if (item.isExpand()){
                groupHolder.arrowIcon.setRotation(90);
                groupHolder.divider.setVisibility(View.GONE);
            }else {
                groupHolder.arrowIcon.setRotation(-90);
                groupHolder.divider.setVisibility(View.VISIBLE);
            }
        }else {
            FileHolder fileHolder = (FileHolder) holder;
            FileModel fileModel = (FileModel) itemM;

            fileHolder.nameText.setText(fileModel.getFileName());
            // The size and the relative creation time share one text view, separated by spaces.
            fileHolder.sizeText.setText(AppSizeHelper.getInstance().formatSize(fileModel.getTotalSpace()) + "      "
                    + DateTimeUtils.formatRelativeTime(fileModel.getCreateTime()));
            if (itemM.isSelect()){
                fileHolder.selectIcon.setImageResource(R.drawable.check_cir_select_big);
            }else {
                fileHolder.selectIcon.setImageResource(R.drawable.check_cir_unselect_big);
            }
            // A new listener is set on each bind and replaces the one from the row's previous
            // item. It uses the file path of the FileModel captured in this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //只按文件类型判断，各分支暂无处理
                    if (FileHelper.isDoc(fileModel.getPath())){
                        if (FileHelper.isPpt(fileModel.getPath())){
                        }else {
                        }
                    }else {
                        if (FileHelper.isVideo(fileModel.getPath())){
                        }else if (FileHelper.isImage(fileModel.getPath())){
                        }else if (FileHelper.isPdf(fileModel.getPath())){
                        }else if (FileHelper.isExcel(fileModel.getPath())){
                        }else if (FileHelper.isEpub(fileModel.getPath())){
                        }else if (FileHelper.isTxt(fileModel.getPath())){
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // viewType 0 means a file row; any other value gets the expandable header layout.
        if (viewType == 0){
            View view = LayoutInflater.from(context).inflate(R.layout.item_clean_word,parent,false);
            return new FileHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_word_time_expand,parent,false);
            return new TimeGroupHolder(view);

        }

    }
}
