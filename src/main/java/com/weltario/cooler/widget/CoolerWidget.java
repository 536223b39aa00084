/*
 * Keeps home-screen widgets refreshed according to the boolean setting "widget_realtime_refresh".
 * When it is on, the enable and update callbacks and the refresh broadcast start
 * CoolerWidgetService for continuous updates; when it is off, the update callback and the refresh
 * broadcast call its one-shot updateOnce instead. Removing the last widget stops the service. A
 * separate cool-now broadcast opens the splash activity.
 */
package com.weltario.cooler.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.weltario.cooler.activity.SplashCSJActivity;

import app.user.AppSettings;

public class CoolerWidget extends AppWidgetProvider {

    private static final String TAG = "CoolerWidget";
    public static final String ACTION_REFRESH = "com.weltario.cooler.ACTION_WIDGET_REFRESH";
    public static final String ACTION_COOL_NOW = "com.weltario.cooler.ACTION_WIDGET_COOL";

    /**
     * 启动Widget实时刷新服务
     */
    private void startWidgetService(Context context) {
        try {
            Intent serviceIntent = new Intent(context, CoolerWidgetService.class);
            serviceIntent.setAction("com.weltario.cooler.ACTION_WIDGET_SERVICE_UPDATE");
            // From API 26, a background start must use startForegroundService, and Android then
            // expects the service to call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown, so the widget callback still returns normally.
            Log.e(TAG, "启动Widget服务失败", e);
        }
    }

    /**
     * 停止Widget实时刷新服务
     */
    private void stopWidgetService(Context context) {
        try {
            Intent serviceIntent = new Intent(context, CoolerWidgetService.class);
            context.stopService(serviceIntent);
        } catch (Exception e) {
            Log.e(TAG, "停止Widget服务失败", e);
        }
    }

    @Override
    public void onDisabled(Context context) {
        Log.d(TAG, "onDisabled: 小组件已从桌面移除");
        // 最后一个Widget被移除时停止服务
        stopWidgetService(context);
    }

    @Override
    public void onEnabled(Context context) {
        Log.d(TAG, "onEnabled: 小组件已添加到桌面");
        // 第一个Widget被添加时,检查是否需要启动服务
        if (isWidgetRefreshEnabled(context)) {
            startWidgetService(context);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class routes standard widget broadcasts to onUpdate, onEnabled and onDisabled,
        // so the custom actions below only need checking afterwards.
        super.onReceive(context, intent);
        String action = intent.getAction();
        Log.d(TAG, "onReceive: action=" + action);

        if (ACTION_REFRESH.equals(action)) {
            // 手动触发刷新
            if (isWidgetRefreshEnabled(context)) {
                // 实时刷新已开启,启动服务进行刷新
                startWidgetService(context);
            } else {
                // 实时刷新未开启,只执行一次刷新
                CoolerWidgetService.updateOnce(context);
            }
        } else if (ACTION_COOL_NOW.equals(action)) {
            // 启动开始界面进行降温
            Intent splashIntent = new Intent(context, SplashCSJActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver Context is not an Activity.
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The "action" extra tells the splash screen to start cooling.
            splashIntent.putExtra("action", "cool_now");
            context.startActivity(splashIntent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d(TAG, "onUpdate");
        // Widget更新时,如果实时刷新已开启,确保服务运行中
        if (isWidgetRefreshEnabled(context)) {
            startWidgetService(context);
        } else {
            // 实时刷新未开启,只执行一次刷新
            CoolerWidgetService.updateOnce(context);
        }
    }

    /**
     * 检查Widget实时刷新是否开启
     */
    private boolean isWidgetRefreshEnabled(Context context) {
        // A missing key reads as false, so continuous refreshing stays off until the setting is
        // stored as true.
        return AppSettings.getInstance().getBoolean("widget_realtime_refresh", false);
    }
}
