/*
 * Shows cooling records in a RecyclerView, one row each with time, mode, before and after
 * temperatures and a coloured difference. onCreateViewHolder inflates one layout into a
 * RecordViewHolder. onBindViewHolder first lets the base class attach any listeners registered by
 * view id, then fills the row. It also installs a long-click handler that reports the record and
 * its current adapter position to the listener set through setRecordListener. createAnimators
 * supplies no animators, and this adapter's binding never starts an enter animation.
 */
package com.weltario.cooler.adapter;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.CoolingRecord;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CoolingRecordAdapter extends BaseRecyclerViewAdapter<CoolingRecord> {

    /**
     * Implemented by the screen that owns the list to act on a long-pressed record.
     */
    public interface RecordClickListener {
        void onItemLongClick(CoolingRecord record, int position);
    }

    /**
     * One formatter shared by every row, so the time pattern is the same everywhere.
     * SimpleDateFormat is not thread-safe, so it should be used only from the thread that binds
     * rows.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Optional. While it is null, long presses are still consumed but nothing is reported.
     */
    public RecordClickListener listener;

    public CoolingRecordAdapter(List<CoolingRecord> items) {
        super(items);
    }

    public void setRecordListener(RecordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cooling_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base binding runs first, so a listener this method sets on the row root replaces any set
        // there by the base class.
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder here only ever creates RecordViewHolder.
        RecordViewHolder recordHolder = (RecordViewHolder) holder;
        CoolingRecord record = items.get(position);

        recordHolder.timeText.setText(dateFormat.format(record.getTimestamp()));
        recordHolder.modeText.setText(record.getCoolingMode());
        // The locale-aware format can print a comma as the decimal separator, for example 36,5°C.
        recordHolder.tempBeforeText.setText(String.format(Locale.getDefault(), "%.1f°C", record.getTempBefore()));
        recordHolder.tempAfterText.setText(String.format(Locale.getDefault(), "%.1f°C", record.getTempAfter()));

        // Only the display sign is chosen here. A diff of 2.34 shows "-2.3°C" in the decrease
        // colour, a diff of -1.5 shows "+1.5°C" in the increase colour, and exactly 0 shows
        // "0.0°C" in the hint colour.
        float diff = record.getTempDiff();
        if (diff > 0) {
            recordHolder.diffText.setText(String.format(Locale.getDefault(), "-%.1f°C", diff));
            recordHolder.diffText.setTextColor(recordHolder.diffText.getContext().getResources().getColor(R.color.cool_decrease));
        } else if (diff < 0) {
            recordHolder.diffText.setText(String.format(Locale.getDefault(), "+%.1f°C", Math.abs(diff)));
            recordHolder.diffText.setTextColor(recordHolder.diffText.getContext().getResources().getColor(R.color.temp_increase));
        } else {
            recordHolder.diffText.setText("0.0°C");
            recordHolder.diffText.setTextColor(recordHolder.diffText.getContext().getResources().getColor(R.color.text_hint));
        }
        
        // This replaces any long-click listener on the row root. The callback gets the row's
        // current position, which moves up when a row above it is removed.
        recordHolder.itemView.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onItemLongClick(record, recordHolder.getAdapterPosition());
            }
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        });
    }

    @Override
    public Animator[] createAnimators(View view) {
        // Empty array: if runEnterAnimation were called, it would start nothing and only record
        // the position.
        return new Animator[0];
    }

    /**
     * Looks up the five text views once per inflated row, so each bind skips the view-tree search.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView modeText;
        public TextView tempBeforeText;
        public TextView tempAfterText;
        public TextView diffText;

        public RecordViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.record_time);
            modeText = itemView.findViewById(R.id.record_mode);
            tempBeforeText = itemView.findViewById(R.id.temp_before);
            tempAfterText = itemView.findViewById(R.id.temp_after);
            diffText = itemView.findViewById(R.id.temp_diff);
        }
    }
}
