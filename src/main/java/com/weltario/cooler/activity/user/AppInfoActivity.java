/*
 * Shows this app's own icon, label, package name and version from PackageManager, then fills a
 * sizes line from AppSizeHelper's asynchronous query. A NameNotFoundException skips only the four
 * package fields; the sizes query still runs.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.cleanhelper.AppSizeHelper;

import app.support.StatusBarUtils;

import presenter.Presenter;

import mvpview.IView;

/**
 * 应用信息：本应用的名称、包名、版本及占用空间
 */
public class AppInfoActivity extends AbsTemplateActivity {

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
        return R.layout.act_app_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
        findViewById(R.id.app_info_iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        PackageManager pm = getPackageManager();
        try {
            // Flags 0 are enough, since only the application info, package name and version fields
            // are read.
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            ((ImageView) findViewById(R.id.app_info_iv_icon)).setImageDrawable(info.applicationInfo.loadIcon(pm));
            ((TextView) findViewById(R.id.app_info_tv_name)).setText(info.applicationInfo.loadLabel(pm));
            ((TextView) findViewById(R.id.app_info_tv_package)).setText(getString(R.string.app_info_package, info.packageName));
            ((TextView) findViewById(R.id.app_info_tv_version)).setText(getString(R.string.app_info_version, info.versionName, info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final TextView tvSizes = findViewById(R.id.app_info_tv_sizes);
        // The sizes may arrive on another thread.
        AppSizeHelper.getInstance().queryCacheSize(this, getPackageName(), (cache, data, codes) -> runOnUiThread(() -> {
            AppSizeHelper helper = AppSizeHelper.getInstance();
            // The callback gives cache, data and code sizes, but the format string takes them in
            // the order code, data, cache.
            tvSizes.setText(getString(R.string.app_info_sizes, helper.formatSize(codes), helper.formatSize(data), helper.formatSize(cache)));
        }));
    }

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, AppInfoActivity.class));
    }
}
