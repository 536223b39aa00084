/*
 * Lists the entries of the ignore table with app names and icons, lets the user tick them one by
 * one or all at once, and deletes the ticked ones from the database. Loading runs
 * IgnoreAppLoader's observable on the io scheduler and posts the result to the main thread. There,
 * showIgnoreApps replaces the ignores list the adapter shows. After a removal the whole list is
 * reloaded from the database rather than edited in place, which also clears every tick and the
 * select-all box.
 */
package com.weltario.cooler.activity.cooler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.adapter.BaseRecyclerViewAdapter;
import com.weltario.cooler.adapter.IgnoreListAdapter;
import com.weltario.cooler.data.entity.Ignore;
import com.weltario.cooler.widget.dialog.CoolerIgnoreMenuDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.support.IgnoreAppLoader;
import app.support.StatusBarUtils;

import database.DatabaseManager;

import dialog.DialogFactory;

import mvpview.IView;

import presenter.Presenter;

import rx.schedulers.Schedulers;

import titlebar.CommonTitleBarHelp;

import titleoptions.TitleBarOptions;

/**
 * 忽略名单：列出不会被降温结束的应用，勾选后可移出名单
 */
public class IgnoreSettingActivity extends AbsTemplateActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvAppNumber)
    public TextView tvAppNumber;
    @BindView(R.id.cbAllSelect)
    public CheckBox cbAllSelect;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    private IgnoreListAdapter adapter;
    /**
     * Given to IgnoreListAdapter at construction and replaced only in showIgnoreApps; each change
     * is followed by a notify call.
     */
    private final List<Ignore> ignores = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, IgnoreSettingActivity.class));
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_ignore_setting;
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
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IgnoreListAdapter(ignores, this);
        adapter.putViewListener(R.id.ll_ignore_item, new BaseRecyclerViewAdapter.SimpleItemViewListener<Ignore>() {
            @Override
            public void onClick(View itemView, View view, Integer position, Ignore data) {
                // The tick lives on the Ignore object, so it survives sorting but not a reload.
                data.setChecked(!data.getChecked());
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(adapter);
        // A click listener is used rather than a checked-change listener, so setChecked(false) in
        // showIgnoreApps does not run this loop. By the time it runs, isChecked already holds the
        // new state.
        cbAllSelect.setOnClickListener(v -> {
            for (Ignore ignore : ignores) {
                ignore.setChecked(cbAllSelect.isChecked());
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initData() {
        loadIgnoreApps();
    }

    /**
     * 在 io 线程读取名单并填入图标和名称，回到主线程刷新列表
     */
    private void loadIgnoreApps() {
        // Without observeOn the result arrives on an io thread, hence runOnUiThread. An error is
        // only printed, and the list stays as it was.
        new IgnoreAppLoader().loadIgnoreApps(DatabaseManager.getInstance(this), this)
                .subscribeOn(Schedulers.io())
                .subscribe(list -> runOnUiThread(() -> showIgnoreApps(list)), Throwable::printStackTrace);
    }

    private void showIgnoreApps(List<Ignore> list) {
        // A result that lands after the screen started finishing is dropped rather than written
        // into its views.
        if (isFinishing()) {
            return;
        }
        ignores.clear();
        ignores.addAll(list);
        adapter.notifyDataSetChanged();
        tvAppNumber.setText("共" + ignores.size() + "个应用");
        // The box is cleared so it does not stay ticked over a freshly loaded list.
        cbAllSelect.setChecked(false);
    }

    @OnClick({R.id.ivIgnoreBack, R.id.ivIgnoreMenu, R.id.tvIgnoreRemove})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivIgnoreBack:
                finish();
                break;
            case R.id.ivIgnoreMenu:
                showMenuDialog();
                break;
            case R.id.tvIgnoreRemove:
                removeChecked();
                break;
        }
    }

    private void showMenuDialog() {
        CoolerIgnoreMenuDialog dialog = new CoolerIgnoreMenuDialog(mContext);
        dialog.setOnClickFinishListener(new CoolerIgnoreMenuDialog.FinishListener() {
            @Override
            public void onClickSortSelect() {
                // Ticked entries first; the sort is stable within each group.
                Collections.sort(ignores, (a, b) -> Boolean.compare(b.getChecked(), a.getChecked()));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onClickSortApp() {
                // A null app name sorts as the text "null" instead of throwing.
                Collections.sort(ignores, (a, b) -> String.valueOf(a.getAppName()).compareTo(String.valueOf(b.getAppName())));
                adapter.notifyDataSetChanged();
            }
        });
        new DialogFactory.DialogBuilder(mContext).setView(dialog).show();
    }

    private void removeChecked() {
        int removed = 0;
        // ignores is not changed inside this loop; the deletes only touch the database, and the
        // list is refreshed afterwards.
        for (Ignore ignore : ignores) {
            if (ignore.getChecked()) {
                DatabaseManager.getInstance(this).delete(new Ignore(ignore.getPackName()));
                removed++;
            }
        }
        // With nothing ticked the user is prompted, and no reload happens.
        if (removed == 0) {
            Toast.makeText(mContext, "请先勾选要移出的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, 3 ticked entries give "已移出3个应用", then the list is read again so the removed
        // apps disappear.
        Toast.makeText(mContext, "已移出" + removed + "个应用", Toast.LENGTH_SHORT).show();
        loadIgnoreApps();
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }
}
