/*
 * Lists a mixed sequence of BaseModel entries. FileTimeTypeModel entries are group headers, and
 * every other entry is cast to a FileModel row. Binding a header records its adapter position in
 * positionMap under its time type. A file row looks up a header under its own file type and
 * collapses to zero size when that header is not expanded. A file row finds its header only after
 * the header has been bound, and a change to a group's expand state shows only once the affected
 * rows are rebound.
 */
package com.weltario.cooler.adapter.clean;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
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
import com.weltario.cooler.data.entity.BaseModel;
import com.weltario.cooler.data.entity.FileModel;
import com.weltario.cooler.data.entity.FileTimeTypeModel;

import java.util.Map;

/**
 * 功能：清理详情适配器
 */
public class CleanDetailItemAdapter extends BaseRecyclerViewAdapter<BaseModel> {

    /**
     * Maps a header's time type to its adapter position. Header binding fills it and file rows
     * read it by file type, so the two must share key values. This class never creates the map, so
     * it must be assigned before the first bind.
     */
    public Map<Integer, Integer> positionMap;


    @Override
    public int getItemViewType(int position) {
        // Example: a FileTimeTypeModel gives 1 (header row), and any other model gives 0 (file
        // row).
        BaseModel model = items.get(position);
        if (model instanceof FileTimeTypeModel) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BaseModel baseModel = items.get(position);
        // A null entry returns early and leaves the recycled row unchanged.
        if (baseModel == null) return;
        if (getItemViewType(position) == 1) {
            DetailTimeViewHolder viewHolder = (DetailTimeViewHolder) holder;
            FileTimeTypeModel model = (FileTimeTypeModel) baseModel;
            // Each header bind writes or overwrites its position. If two headers share a time
            // type, the one bound last wins.
            positionMap.put(model.getTimeType(), position);
            viewHolder.selectedText.setText("已选" + AppSizeHelper.getInstance().formatSize(model.getTotalSize()));
            viewHolder.titleText.setText(model.getTitleName());

            // Both branches set the check image, so a recycled header never keeps a stale
            // selection icon.
            if (model.isSelect()) {
                viewHolder.checkIcon.setImageResource(R.mipmap.file_selected);
            } else {
                viewHolder.checkIcon.setImageResource(R.mipmap.file_unselected);
            }
            viewHolder.iconImage.setImageResource(model.getResId());
            // An expanded header turns its arrow to 90 degrees and hides the divider. A collapsed
            // one turns it to -90 and shows the divider.
            if (model.isExpand()) {
                viewHolder.arrowIcon.setRotation(90);
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.arrowIcon.setRotation(-90);
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            DetailFileViewHolder viewHolder = (DetailFileViewHolder) holder;
            // Every non-header entry is cast to FileModel, so the list is expected to hold only
            // these two model types.
            FileModel model = (FileModel) baseModel;
            // Only file type 300 takes its icon from the model's drawable. Other types show the
            // layout's icon.
            if (model.getFileType() == 300) {
                viewHolder.iconImage.setImageDrawable(model.getIcon());
            } else {
                // Restores the drawable captured when the holder was built. A recycled row that
                // last showed a type-300 model's own drawable then goes back to the layout icon.
                viewHolder.iconImage.setImageDrawable(viewHolder.defaultIcon);
            }
            viewHolder.nameText.setText(model.getFileName());
            viewHolder.suggestionText.setText("建议清理");
            viewHolder.sizeText.setText(AppSizeHelper.getInstance().formatSize(model.getTotalSpace()));
            if (model.isSelect()) {
                viewHolder.checkIcon.setImageResource(R.mipmap.file_selected);
            } else {
                viewHolder.checkIcon.setImageResource(R.mipmap.file_unselected);
            }
            // 所属分组折叠时隐藏该项
            if (positionMap.containsKey(model.getFileType())) {
                // The stored position is checked to still hold a header before its expand state is
                // read. If it does not, the row's visibility and size are left as they were.
                if (items.get(positionMap.get(model.getFileType())) instanceof FileTimeTypeModel) {
                    ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
                    // Collapsed groups make the row GONE with 0x0 layout params, so it takes no
                    // space in the list. Expanded groups restore WRAP_CONTENT height and
                    // MATCH_PARENT width.
                    if (((FileTimeTypeModel) items.get(positionMap.get(model.getFileType()))).isExpand()) {
                        viewHolder.itemView.setVisibility(View.VISIBLE);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        viewHolder.itemView.setVisibility(View.GONE);
                        params.height = 0;
                        params.width = 0;
                    }

                    // The edited params are set back on the row so the new size is applied.
                    viewHolder.itemView.setLayoutParams(params);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // View type 0 inflates the file row layout. Any other value inflates the header layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_detail_file, parent, false);
            return new DetailFileViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_detail_time, parent, false);
        return new DetailTimeViewHolder(view);
    }


    @NonNull
    @Override
    public Animator[] createAnimators(@NonNull View itemView) {
        // An empty array means no item animators.
        return new Animator[0];
    }

    /**
     * Holds the header row's views, found once when the row is inflated.
     */
    public class DetailTimeViewHolder extends RecyclerView.ViewHolder {
        public TextView selectedText;
        public View divider;
        public TextView titleText;
        public ImageView checkIcon;
        public ImageView arrowIcon;
        public ImageView iconImage;

        public DetailTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedText = itemView.findViewById(R.id.status);
            divider = itemView.findViewById(R.id.line);
            titleText = itemView.findViewById(R.id.title);
            checkIcon = itemView.findViewById(R.id.iv_check);
            arrowIcon = itemView.findViewById(R.id.arrow);
            iconImage = itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Holds the file row's views, plus the icon the layout showed before any bind.
     */
    public class DetailFileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView sizeText;
        public TextView suggestionText;
        public ImageView checkIcon;
        public ImageView iconImage;
        /**
         * Captured from the freshly inflated layout before any bind changes iconImage. It is
         * reused for every model whose file type is not 300.
         */
        private Drawable defaultIcon;

        public DetailFileViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.title);
            sizeText = itemView.findViewById(R.id.status);
            suggestionText = itemView.findViewById(R.id.desc);
            checkIcon = itemView.findViewById(R.id.iv_select);
            iconImage = itemView.findViewById(R.id.iv_icon);
            defaultIcon = iconImage.getDrawable();
        }
    }

    /**
     * Passes null to the base adapter as the initial data. The constructor is protected.
     */
    protected CleanDetailItemAdapter() {
        super(null);
    }

}
