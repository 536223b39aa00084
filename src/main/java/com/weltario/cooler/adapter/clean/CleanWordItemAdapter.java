/*
 * Lists FileModel entries in one row layout showing the name, formatted size, relative creation
 * date and a selection check. onCreateViewHolder always builds a WordHolder from the word item
 * layout, and onBindViewHolder casts to it and fills it from the entry at that position, with
 * sizes going through AppSizeHelper and dates through DateTimeUtils.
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
import com.weltario.cooler.data.entity.FileModel;

import app.support.DateTimeUtils;

public class CleanWordItemAdapter extends BaseRecyclerViewAdapter<FileModel> {

    protected CleanWordItemAdapter() {
        super(null);
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[0];
    }

    /**
     * Looks up five views once per created row; three of them are found by raw id numbers rather
     * than R constants.
     */
    public class WordHolder extends RecyclerView.ViewHolder{

        public ImageView typeIcon, selectIcon;
        public TextView nameText, dateText, sizeText;

        public WordHolder(@NonNull View itemView) {
            super(itemView);

            typeIcon = itemView.findViewById(2131231840);
            selectIcon = itemView.findViewById(R.id.ivCheck);
            nameText = itemView.findViewById(2131233303);
            dateText = itemView.findViewById(R.id.tv_vCleanDate);
            sizeText = itemView.findViewById(2131233304);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The holder is cast first, and the null check below guards only the entry, not the
        // holder.
        WordHolder wordHolder = (WordHolder) holder;
        FileModel item = items.get(position);
        if (item == null){
            return;
        }
        wordHolder.nameText.setText(item.getFileName());
        wordHolder.sizeText.setText(AppSizeHelper.getInstance().formatSize(item.getTotalSpace()));
        wordHolder.dateText.setText(DateTimeUtils.formatRelativeTime(item.getCreateTime()));
        // Both states set the icon because rows are recycled; without the else branch, a row could
        // keep the check of its previous item.
        if (item.isSelect()){
            wordHolder.selectIcon.setImageResource(R.drawable.check_cir_select_big);
        }else {
            wordHolder.selectIcon.setImageResource(R.drawable.check_cir_unselect_big);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The context is stored on the adapter before inflating, because LayoutInflater is
        // obtained from it.
        context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.item_clean_word,parent,false);
        return new WordHolder(view);

    }
}
