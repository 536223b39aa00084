/*
 * Lists the stored cooling records in a RecyclerView, with an empty-state layout shown in place of
 * the list when there are none. recordList is the same list object the adapter was built with;
 * loadRecords refills it in place and notifies the adapter, so the two stay in step. Records load
 * in initData and again in every onResume, so changes made on the settings screen show on return.
 * A long press or a left swipe deletes the record at that position from storage and from the
 * adapter, then refreshes the empty state.
 */
package com.weltario.cooler.activity.cooler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.adapter.CoolingRecordAdapter;
import com.weltario.cooler.data.entity.CoolingRecord;

import app.support.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import titlebar.CommonTitleBarHelp;

import presenter.Presenter;

import mvpview.IView;

import titleoptions.TitleBarOptions;

public class CoolingRecordActivity extends AbsTemplateActivity {

    @BindView(2131230988)
    public ImageView ivBack;
    
    @BindView(2131230989)
    public ImageView ivSettings;
    
    @BindView(2131230991)
    public RecyclerView rvRecords;
    
    @BindView(2131230990)
    public LinearLayout llEmpty;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    private CoolingRecordAdapter adapter;
    /**
     * Shared with the adapter, so it must be changed in place and never reassigned.
     */
    private List<CoolingRecord> recordList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CoolingRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hideTitleBar();
        }
    }

    @Override
    public int getChildContentLayoutRes() {
        return 2131427395;
    }

    @Override
    public void initView(Bundle bundle) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
        
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this list object, so later clear and addAll calls are what it
        // displays.
        adapter = new CoolingRecordAdapter(recordList);
        rvRecords.setAdapter(adapter);

        // 设置点击监听
        adapter.setRecordListener(new CoolingRecordAdapter.RecordClickListener() {

            @Override
            public void onItemLongClick(CoolingRecord record, int position) {
                // 删除记录
                CoolingRecord.deleteRecord(mContext, position);
                adapter.removeAt(position);
                checkEmpty();
            }
        });
        
        // 滑动删除
        ItemTouchHelper.SimpleCallback itemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            // Returning false turns off drag reordering; only swipes are handled.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Reads the holder's current position at the moment of the swipe and uses it for
                // both deletions.
                int position = viewHolder.getAdapterPosition();
                CoolingRecord.deleteRecord(mContext, position);
                adapter.removeAt(position);
                checkEmpty();
            }
        };
        // Attaches the swipe handling to the list; the callback allows left swipes only.
        new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(rvRecords);
    }

    @OnClick({2131230988, 2131230989})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the settings screen; when the user returns, onResume reloads the list.
            case R.id.iv_settings:
                // 跳转到设置页面
                CoolingRecordSettingsActivity.startActivity(mContext);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up records added or changed while this screen was hidden.
        loadRecords();
    }

    private void loadRecords() {
        try {
            List<CoolingRecord> records = CoolingRecord.getAllRecords(mContext);
            recordList.clear();
            // A null or empty result leaves the list empty, so checkEmpty shows the empty layout.
            if (records != null && !records.isEmpty()) {
                recordList.addAll(records);
            }
            // Guards against this running before initView has created the adapter.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            checkEmpty();
            Log.d("CoolingRecordActivity", "加载降温记录: " + recordList.size() + "条");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        loadRecords();
    }

    /**
     * 检查空状态并刷新UI
     */
    private void checkEmpty() {
        // Exactly one of the list and the empty layout is visible, depending only on recordList.
        if (recordList.isEmpty()) {
            rvRecords.setVisibility(android.view.View.GONE);
            llEmpty.setVisibility(android.view.View.VISIBLE);
        } else {
            rvRecords.setVisibility(android.view.View.VISIBLE);
            llEmpty.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public IView getIView() {
        // The screen has no MVP view or presenter, so both factory methods return null.
        return null;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
