/*
 * Lists background processes reported by CoreService, lets the user tick them, and kills the
 * ticked ones before opening the result screen. initData binds the service. Once connected, the
 * activity registers as the service's listener and asks for a scan, and onScanCompleted fills
 * mAppProcessInfos, the list given to the adapter. A tap toggles an entry's checked flag, a long
 * press moves it to the ignore table, and the menu dialog re-sorts the list or rescans. onDestroy
 * detaches the listener, and it unbinds only if the bind succeeded.
 */
package com.weltario.cooler.activity.cooler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.adapter.BaseRecyclerViewAdapter;
import com.weltario.cooler.adapter.ProcessListAdapter;
import com.weltario.cooler.data.entity.AppProcessInfo;
import com.weltario.cooler.data.entity.Ignore;
import com.weltario.cooler.service.CoreService;
import com.weltario.cooler.widget.dialog.CoolerSelectDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.support.StatusBarUtils;
import app.support.SystemStats;
import app.user.AppSettings;

import database.DatabaseManager;

import dialog.DialogFactory;

import mvpview.IView;

import presenter.Presenter;

import titlebar.CommonTitleBarHelp;

import titleoptions.TitleBarOptions;

/**
 * 深度降温：列出后台运行的应用（忽略名单中的默认不勾选），点一行切换勾选，长按加入忽略名单，
 * 降温时结束勾选的应用，然后打开降温结果页。
 */
public class CPUCoolerActivity extends AbsTemplateActivity implements CoreService.OnProcessActionListener {

    @BindView(R.id.cpu_cooler_count)
    public TextView tvCount;
    @BindView(R.id.cpu_cooler_list)
    public RecyclerView recyclerView;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    private ProcessListAdapter adapter;
    /**
     * Passed to ProcessListAdapter at construction; every change in this class is followed by a
     * notify call on the adapter.
     */
    private final List<AppProcessInfo> mAppProcessInfos = new ArrayList<>();
    private CoreService mCoreService;
    /**
     * True only when bindService accepted the bind; onDestroy unbinds only in that case.
     */
    private boolean isConnected = false;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the binder to be CoreService's ProcessServiceBinder, which gives
            // direct access to the service object.
            mCoreService = ((CoreService.ProcessServiceBinder) service).getService();
            mCoreService.setOnActionListener(CPUCoolerActivity.this);
            // The listener is set before the scan starts, so the scan callbacks reach this
            // activity.
            mCoreService.scanRunProcess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCoreService.setOnActionListener(null);
            mCoreService = null;
        }
    };

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, CPUCoolerActivity.class));
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_cpu_cooler;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void initTitleBar() {
        // The base helper is used only when it is a CommonTitleBarHelp; otherwise the title bar is
        // left as it is.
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
        adapter = new ProcessListAdapter(mAppProcessInfos, this);
        adapter.putViewListener(R.id.ll_cooler_cpu_item, new BaseRecyclerViewAdapter.ItemViewListener<AppProcessInfo>() {
            @Override
            public void onClick(View itemView, View view, Integer position, AppProcessInfo data) {
                // The flag is flipped on the shared object itself, so the tick survives sorting,
                // but the next onScanCompleted replaces it.
                data.checked = !data.checked;
                adapter.notifyItemChanged(position);
                updateCount();
            }

            @Override
            public void onLongClick(View itemView, View view, Integer position, AppProcessInfo data) {
                // A long press does not toggle the tick; it removes the entry entirely.
                addToIgnore(data);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // With BIND_AUTO_CREATE the service is created if needed; a false result means no
        // connection callback will come, so the scan never starts.
        isConnected = bindService(new Intent(this, CoreService.class), connection, BIND_AUTO_CREATE);
    }

    /**
     * 加入忽略名单后，该应用从本次列表中移除，以后的降温也会跳过它
     */
    private void addToIgnore(AppProcessInfo info) {
        DatabaseManager.getInstance(this).insert(new Ignore(info.processName));
        // Removal is by object, so the first entry equal to info is dropped and the count below is
        // computed after it.
        mAppProcessInfos.remove(info);
        adapter.notifyDataSetChanged();
        updateCount();
        Toast.makeText(mContext, info.appName + " 已加入忽略名单", Toast.LENGTH_SHORT).show();
    }

    private void updateCount() {
        int checked = 0;
        for (AppProcessInfo info : mAppProcessInfos) {
            if (info.checked) {
                checked++;
            }
        }
        // For example, 5 entries with 2 ticked show "发现5个后台应用，已选2个".
        tvCount.setText("发现" + mAppProcessInfos.size() + "个后台应用，已选" + checked + "个");
    }

    @OnClick({R.id.cpu_cooler_back, R.id.cpu_cooler_menu, R.id.cpu_cooler_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cpu_cooler_back:
                finish();
                break;
            case R.id.cpu_cooler_menu:
                showSelectDialog();
                break;
            case R.id.cpu_cooler_clean:
                doCooler();
                break;
        }
    }

    private void showSelectDialog() {
        CoolerSelectDialog dialog = new CoolerSelectDialog(mContext);
        dialog.setOnClickFinishListener(new CoolerSelectDialog.FinishListener() {
            @Override
            public void onClickSortMemory() {
                // Descending by memory: an entry with 300 comes before one with 120.
                Collections.sort(mAppProcessInfos, (a, b) -> Long.compare(b.memory, a.memory));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onClickSortApp() {
                // String.valueOf turns a null appName into the text "null", so sorting does not
                // throw.
                Collections.sort(mAppProcessInfos, (a, b) -> String.valueOf(a.appName).compareTo(String.valueOf(b.appName)));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onClickSortSelect() {
                // Ticked entries come first; Collections.sort is stable, so each group keeps its
                // earlier order.
                Collections.sort(mAppProcessInfos, (a, b) -> Boolean.compare(b.checked, a.checked));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onClickRefresh() {
                if (mCoreService != null) {
                    // The new list arrives through onScanCompleted. Nothing happens if the service
                    // is not connected yet.
                    mCoreService.scanRunProcess();
                }
            }

            @Override
            public void onClickIgnore() {
                IgnoreSettingActivity.startActivity(mContext);
            }
        });
        new DialogFactory.DialogBuilder(mContext).setView(dialog).show();
    }

    /**
     * 记下降温前温度和模式（结果页据此保存记录），结束勾选的应用后打开结果页
     */
    private void doCooler() {
        // If the first reading is 0 or less, the sticky ACTION_BATTERY_CHANGED broadcast is read
        // instead. Registering a null receiver only returns that last sticky intent.
        // EXTRA_TEMPERATURE is in tenths of a degree, so 352 gives 35.2.
        float temp = SystemStats.getBatteryTemperature();
        if (temp <= 0) {
            Intent intent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent != null) {
                temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
            }
        }
        // When both sources give 0 or less, 36 is stored instead.
        AppSettings.getInstance().putFloat("cooler_temp_before", temp <= 0 ? 36 : temp);
        AppSettings.getInstance().putString("cooler_mode_name", getString(R.string.cooler_deep_mode));
        // Without a connected service nothing is killed, but the result screen still opens with
        // the stored temperature and mode.
        if (mCoreService != null) {
            for (AppProcessInfo info : mAppProcessInfos) {
                if (info.checked) {
                    mCoreService.killBackgroundProcesses(info.processName);
                }
            }
        }
        // finish keeps Back on the result screen from returning to this list.
        CPUCoolerResultActivity.startActivity(mContext);
        finish();
    }

    @Override
    public void onScanStarted(Context context) {
        tvCount.setText("正在扫描后台应用…");
    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max, long size, String packageName) {
    }

    @Override
    public void onScanCompleted(Context context, List<AppProcessInfo> apps) {
        // The list is replaced wholesale, so earlier ticks and any chosen sort order are lost on
        // each rescan.
        mAppProcessInfos.clear();
        mAppProcessInfos.addAll(apps);
        adapter.notifyDataSetChanged();
        updateCount();
    }

    @Override
    public void onCleanStarted(Context context) {
    }

    @Override
    public void onCleanCompleted(Context context, long cacheSize) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared first so the service cannot call back into the destroyed
        // activity's views.
        if (mCoreService != null) {
            mCoreService.setOnActionListener(null);
            mCoreService = null;
        }
        // unbindService throws IllegalArgumentException for a connection that was never bound,
        // hence the check.
        if (isConnected) {
            unbindService(connection);
        }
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
