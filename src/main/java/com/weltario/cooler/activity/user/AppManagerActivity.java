/*
 * Lists installed apps with their combined code, data and cache size and an uninstall button on
 * each row. initData binds CleanService. Then onServiceConnected installs scanListener and starts
 * the installed-app scan. onScanAppFinish and the install and uninstall callbacks replace the apps
 * list that the inner adapter reads. isScanning keeps onActivityResult from starting a second scan
 * while one runs, and onDestroy detaches the callback and unbinds only when the bind succeeded.
 */
package com.weltario.cooler.activity.user;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.cleanhelper.AppSizeHelper;
import com.weltario.cooler.data.entity.AppModel;
import com.weltario.cooler.data.entity.WxModel;
import com.weltario.cooler.service.CleanService;

import app.support.StatusBarUtils;

import presenter.Presenter;

import mvpview.IView;

import support.AppUninstaller;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用管理：列出已安装的应用及其占用空间，可逐个卸载
 */
public class AppManagerActivity extends AbsTemplateActivity {

    private TextView tvStatus;
    /**
     * Read by AppAdapter by position and replaced only through showApps.
     */
    private final List<AppModel> apps = new ArrayList<>();
    /**
     * An inner class, so it reads apps directly and starts uninstalls from this activity.
     */
    private final AppAdapter adapter = new AppAdapter();

    /**
     * Null until the service connects; onActivityResult and onDestroy check it before use.
     */
    private CleanService.CleanBinder cleanBinder = null;
    private boolean isConnected = false;
    /**
     * Set just before each scan starts and cleared in onScanAppFinish.
     */
    private boolean isScanning = false;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.act_app_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
        findViewById(R.id.app_manager_iv_back).setOnClickListener(v -> finish());
        tvStatus = findViewById(R.id.app_manager_tv_status);
        RecyclerView rv = findViewById(R.id.app_manager_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // If binding fails no scan starts, and the status text and list stay empty.
        isConnected = bindService(new Intent(this, CleanService.class), connection, BIND_AUTO_CREATE);
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            cleanBinder = (CleanService.CleanBinder) service;
            // The callback is set before the scan starts, so the finish callback cannot be missed.
            cleanBinder.setCleanCallback(scanListener);
            isScanning = true;
            cleanBinder.startScanInstallApps();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Replaces the list and count together; for example, 42 models put 42 into app_manager_count.
     */
    private void showApps(List<AppModel> models) {
        apps.clear();
        apps.addAll(models);
        adapter.notifyDataSetChanged();
        tvStatus.setText(getString(R.string.app_manager_count, apps.size()));
    }

    private final CleanService.OnScanListener scanListener = new CleanService.OnScanListener() {
        @Override
        public void onScanAppFinish(CopyOnWriteArrayList<AppModel> models) {
            // Clearing the flag lets a later return from the uninstall screen start a new scan.
            isScanning = false;
            showApps(models);
        }

        // An uninstall or install seen by the service's package receiver is shown at once.
        @Override
        public void onAppInstall() {
            // The service's current installed-app list is shown as it is, without a new scan.
            showApps(cleanBinder.getInstalledApps());
        }

        @Override
        public void onAppUnInstall() {
            showApps(cleanBinder.getInstalledApps());
        }

        @Override
        public void onScanFinish() {
        }

        @Override
        public void onScanFileSize(long scanFileSize) {
        }

        @Override
        public void onScanRecommendFileSize(long scanRecommendFileSize) {
        }

        @Override
        public void onScanWxFile(WxModel fileModel) {
        }

        @Override
        public void onScanAPP(String name, Drawable drawable) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the system uninstall screen: the installed apps are read again, unless a scan still runs.
        if (requestCode == AppUninstaller.REQUEST_UNINSTALL && cleanBinder != null && !isScanning) {
            // The flag is set before the scan starts, so another result arriving meanwhile does
            // not start a second scan.
            isScanning = true;
            cleanBinder.startScanInstallApps();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cleanBinder != null) {
            // The callback is removed so the service no longer reaches this destroyed activity's
            // views.
            cleanBinder.setCleanCallback(null);
        }
        if (isConnected) {
            unbindService(connection);
        }
    }

    private class AppAdapter extends RecyclerView.Adapter<AppAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_manager, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final AppModel model = apps.get(position);
            holder.icon.setImageDrawable(model.appICon);
            holder.name.setText(model.name);
            // The row shows the sum of the three sizes: 10 MB code, 3 MB data and 1 MB cache show
            // as 14 MB.
            holder.size.setText(AppSizeHelper.getInstance().formatSize(model.codeSize + model.dataSize + model.cacheSize));
            // Each bind replaces the listener with one that captures this row's model, so a
            // recycled row uninstalls the package it now shows.
            holder.uninstall.setOnClickListener(v -> AppUninstaller.uninstall(AppManagerActivity.this, model.pkgName));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        /**
         * Looks up the row's views once per inflated row, so binding only sets their content.
         */
        class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;
            final TextView size;
            final View uninstall;

            Holder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.app_manager_item_icon);
                name = itemView.findViewById(R.id.app_manager_item_name);
                size = itemView.findViewById(R.id.app_manager_item_size);
                uninstall = itemView.findViewById(R.id.app_manager_item_uninstall);
            }
        }
    }

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, AppManagerActivity.class));
    }
}
