/*
 * Lists video files grouped under time-bucket headers that can be collapsed. FileTimeTypeModel
 * rows are headers with view type 1, and every other row is treated as a FileModel. Binding a
 * header stores its position in timeTypePositions under its time type. Binding a file looks up
 * that header and shows or collapses itself from the header's expand flag. Callers must set a
 * non-null timeTypePositions before the list binds.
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

/**
 * 视频详情
 */
public class CleanVideoDetailItemAdapter extends BaseRecyclerViewAdapter<BaseModel> {

    /**
     * Maps a time type to the position of its header. It is filled as headers are bound and read
     * by file rows. This class only ever puts into it.
     */
    public Map<Integer,Integer> timeTypePositions;

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[0];
    }

    @Override
    public int getItemViewType(int position) {
        // Every row that is not a header is cast to FileModel in onBindViewHolder, so the list
        // must hold only these two kinds.
        if(items.get(position) instanceof FileTimeTypeModel){
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in the inherited field for later use with this parent's context.
        context = parent.getContext();
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(2131427679,parent,false);
            return new FileHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(2131427680,parent,false);
            return new TimeHolder(view);
        }
    }

    protected CleanVideoDetailItemAdapter() {
        super(null);
    }

    public class TimeHolder extends RecyclerView.ViewHolder{

        public ImageView arrowIcon,checkIcon;
        public TextView titleView,infoView;
        public View lineView;

        public TimeHolder(@NonNull View itemView) {
            super(itemView);
            infoView = itemView.findViewById(2131233301);
            lineView = itemView.findViewById(R.id.line);
            titleView = itemView.findViewById(2131233323);
            checkIcon = itemView.findViewById(2131231856);
            arrowIcon = itemView.findViewById(2131231852);
        }
    }

    public class FileHolder extends RecyclerView.ViewHolder{

        public ImageView iconView,checkIcon;
        public TextView sizeView;

        public FileHolder(@NonNull View itemView) {
            super(itemView);
            sizeView = itemView.findViewById(2131233304);
            checkIcon = itemView.findViewById(2131231857);
            iconView = itemView.findViewById(2131231846);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BaseModel baseModel = items.get(position);
        if(baseModel == null){
            return;
        }
        int type = getItemViewType(position);
        if(type == 1){
            TimeHolder timeHolder = (TimeHolder) holder;
            FileTimeTypeModel fileTimeTypeModel = (FileTimeTypeModel) baseModel;
            // File rows can find this header only after this put. Files bound before their header
            // keep their current visibility and size.
            timeTypePositions.put(fileTimeTypeModel.getTimeType(),position);
            // getFileSize() is shown here as a count of files. For example, a count of 12 gives
            // the formatted total size followed by " 共12个文件".
            timeHolder.infoView.setText(AppSizeHelper.getInstance().formatSize(fileTimeTypeModel.getTotalSize())
                    +" 共"+fileTimeTypeModel.getFileSize()+"个文件");
            // Only time types 1 to 4 set a title. Any other value leaves the title text of the
            // recycled holder unchanged.
            switch (fileTimeTypeModel.getTimeType()){
                case 1:
                    timeHolder.titleView.setText("一周以内");
                    break;
                case 2:
                    timeHolder.titleView.setText("一个月以内");
                    break;
                case 3:
                    timeHolder.titleView.setText("一年以内");
                    break;
                case 4:
                    timeHolder.titleView.setText("更早");
                    break;
            }
            // The check icon shows the header's own select flag.
            if(fileTimeTypeModel.isSelect()){
                timeHolder.checkIcon.setImageResource(2131558456);
            }else {
                timeHolder.checkIcon.setImageResource(2131558457);
            }
            // When expanded, the arrow points at 90 degrees and the divider line is hidden. When
            // collapsed, the arrow turns to -90 degrees and the divider is shown.
            if(fileTimeTypeModel.isExpand()){
                timeHolder.arrowIcon.setRotation(90);
                timeHolder.lineView.setVisibility(View.GONE);
            }else {
                timeHolder.arrowIcon.setRotation(-90);
                timeHolder.lineView.setVisibility(View.VISIBLE);
            }
        }else {
            FileHolder fileHolder = (FileHolder) holder;
            FileModel fileModel = (FileModel) baseModel;
            // The size column shows getTotalSpace() formatted by AppSizeHelper.
            fileHolder.sizeView.setText(AppSizeHelper.getInstance().formatSize(fileModel.getTotalSpace()));
            if(fileModel.isSelect()){
                fileHolder.checkIcon.setImageResource(2131558456);
            }else {
                fileHolder.checkIcon.setImageResource(2131558457);
            }
            // Finds this file's header through its time type. For example, a header with type 2
            // bound at position 4 stores 2→4, so the file reads items.get(4) to decide its
            // visibility.
            if(timeTypePositions.containsKey(fileModel.getTimeType())){
                BaseModel model = items.get(timeTypePositions.get(fileModel.getTimeType()));
                //检测是否该打开
                if(model instanceof FileTimeTypeModel){
                    // Zeroing the size along with GONE keeps a collapsed file row from taking
                    // space in the list. Expanding restores wrap-content height and full width
                    // before the params are written back.
                    ViewGroup.LayoutParams layoutParams = fileHolder.itemView.getLayoutParams();
                    if(((FileTimeTypeModel)model).isExpand()){
                        //展开
                        fileHolder.itemView.setVisibility(View.VISIBLE);
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }else {
                        fileHolder.itemView.setVisibility(View.GONE);
                        layoutParams.height = 0;
                        layoutParams.width = 0;
                    }
                    fileHolder.itemView.setLayoutParams(layoutParams);
                }
            }
            fileHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FileHelper.isDoc(fileModel.getPath())){
                        if(FileHelper.isPpt(fileModel.getPath())){

                        }else {

                        }
                    }else if(FileHelper.isVideo(fileModel.getPath())){

                    }else if(FileHelper.isImage(fileModel.getPath())){

                    }else if(FileHelper.isPdf(fileModel.getPath())){

                    }else if(FileHelper.isExcel(fileModel.getPath())){

                    }else if(FileHelper.isEpub(fileModel.getPath())){

                    }else if(FileHelper.isTxt(fileModel.getPath())){

                    }
                }
            });
        }
    }
}
