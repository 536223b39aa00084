/*
 * Keeps the home-screen cooler widgets refreshed as a foreground service. A main-thread Handler
 * reposts a runnable every 30 seconds. Each tick hands sampling of battery temperature, CPU and
 * memory use to one background thread, which posts the numbers back to the main thread. There one
 * RemoteViews is built and pushed to every placed widget. CPU readings are cached in static fields
 * shared with the static one-shot refresh path, and the service stops itself once no widget
 * remains.
 */
package com.weltario.cooler.widget;

import com.weltario.cooler.R;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.support.CpuUsage;
import app.support.SystemStats;

/**
 * 降温小组件 - 数据刷新服务
 *
 * 服务定时拉取数据，生成新的 RemoteViews，然后调用 updateAppWidget。
 * - 定时刷新使用 handler postRunnable
 * - CPU 使用率获取做缓存，避免每次刷新都执行耗时操作
 * - 没有组件时服务自行停止
 */
public class CoolerWidgetService extends Service {

    private static final String TAG = "CoolerWidgetService";
    public static final String ACTION_UPDATE = "com.weltario.cooler.ACTION_WIDGET_SERVICE_UPDATE";
    public static final String ACTION_STOP = "com.weltario.cooler.ACTION_WIDGET_SERVICE_STOP";

    private static final long UPDATE_INTERVAL_MS = 30 * 1000L;
    private Handler handler;
    private ExecutorService executor;
    /**
     * Checked by each tick and cleared in onDestroy, so a tick already queued does nothing and the
     * loop ends.
     */
    private boolean isRunning = false;

    private static final String CHANNEL_ID = "cooler_widget_channel";
    private static final int NOTIFICATION_ID = 2001;

    // CPU使用率缓存，避免持续执行耗时操作
    private static float lastCpuRate = 0f;
    /**
     * Static, so the instance and static refresh paths share one cache; a value counts as cached
     * only while it is positive and under 30 s old.
     */
    private static long lastCpuRateTime = 0;
    private static final long CPU_RATE_CACHE_MS = 30 * 1000L;

    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Work is dispatched before rescheduling, so the first tick samples at once and later
            // ticks every 30 s while the flag stays set.
            if (!isRunning) return;
            updateDataAsync();
            handler.postDelayed(this, UPDATE_INTERVAL_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The main looper keeps the tick loop and widget updates on the main thread, whichever
        // thread posts.
        handler = new Handler(Looper.getMainLooper());
        // A single worker runs samples one after another, so a slow sample delays the next one
        // instead of overlapping it.
        executor = Executors.newSingleThreadExecutor();
        isRunning = true;
        createNotificationChannel();
        Log.d(TAG, "Widget刷新服务已创建");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A stop request ends the service without calling startForeground, and START_NOT_STICKY
        // keeps the system from recreating it.
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            stopSelf();
            return START_NOT_STICKY;
        }

        if (!isRunning) {
            isRunning = true;
        }

        startForeground(NOTIFICATION_ID, createNotification());

        // Removing before posting keeps one loop when start commands repeat; the post runs the
        // first tick immediately.
        handler.removeCallbacks(updateRunnable);
        handler.post(updateRunnable);

        Log.d(TAG, "Widget刷新服务已启动");
        // After a kill the system recreates the service and calls this again with a null intent,
        // which the null check above lets through as a normal start.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        handler.removeCallbacks(updateRunnable);
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts a running sample and drops queued ones.
            executor.shutdownNow();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
        Log.d(TAG, "Widget刷新服务已销毁");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 异步更新数据（在子线程获取耗时数据，主线程更新UI）
     */
    private void updateDataAsync() {
        // Any exception is logged and that tick skips the update, so widgets keep their previous
        // values.
        executor.execute(() -> {
            try {
                float temperature = getTemperature();
                float cpuUsage = getCpuRate();
                float ramUsage = SystemStats.getMemoryUsage(getApplicationContext());

                // Moves the widget update back onto the main thread, where updateAllWidgets may
                // also call stopSelf.
                handler.post(() -> updateAllWidgets(temperature, cpuUsage, ramUsage));

            } catch (Exception e) {
                Log.e(TAG, "更新Widget数据失败", e);
            }
        });
    }

    /**
     * 构建完整的RemoteViews
     */
    private static RemoteViews buildRemoteViews(Context context, float temperature, float cpuUsage, float ramUsage) {
        // Static and stateless, so the service loop and updateOnce build identical views from the
        // same three readings.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_cooler);

        // Truncated, not rounded: 36.9 shows as 36°.
        views.setTextViewText(R.id.tempTxt, (int) temperature + "°");
        // Above 40 gets one warning color, above 35 up to 40 a second, anything else white.
        if (temperature > 40) {
            views.setTextColor(R.id.tempTxt, 0xFFFF451D);
        } else if (temperature > 35) {
            views.setTextColor(R.id.tempTxt, 0xFFFF9800);
        } else {
            views.setTextColor(R.id.tempTxt, 0xFFFFFFFF);
        }

        // Capped at 100 then truncated: 57.9 gives 57%, 130 gives 100%, matching the bar maximum.
        int cpuInt = (int) Math.min(cpuUsage, 100);
        views.setTextViewText(R.id.cpuPercent, cpuInt + "%");
        views.setProgressBar(R.id.cpuBar, 100, cpuInt, false);

        int ramInt = (int) Math.min(ramUsage, 100);
        views.setTextViewText(R.id.ramPercent, ramInt + "%");
        views.setProgressBar(R.id.ramBar, 100, ramInt, false);

        // 24-hour time at which these views were built, showing when the widget last refreshed.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        views.setTextViewText(R.id.timeTxt, sdf.format(new Date()));

        Intent coolIntent = new Intent(context, CoolerWidget.class);
        coolIntent.setAction("com.weltario.cooler.ACTION_WIDGET_COOL");
        // Request code 100 with FLAG_UPDATE_CURRENT makes every rebuild reuse one broadcast
        // PendingIntent to the widget provider.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, coolIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // One intent on six views, so a tap on any of them sends the cool action.
        views.setOnClickPendingIntent(R.id.tempArea, pendingIntent);
        views.setOnClickPendingIntent(R.id.tempTxt, pendingIntent);
        views.setOnClickPendingIntent(R.id.timeTxt, pendingIntent);
        views.setOnClickPendingIntent(R.id.cpuPercent, pendingIntent);
        views.setOnClickPendingIntent(R.id.ramPercent, pendingIntent);
        views.setOnClickPendingIntent(R.id.actionCoolTxt, pendingIntent);
        return views;
    }

    /**
     * 更新所有Widget，没有组件时停止服务
     */
    private void updateAllWidgets(float temperature, float cpuUsage, float ramUsage) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        ComponentName widgetName = new ComponentName(this, CoolerWidget.class);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(widgetName);

        // With no widget placed the service stops, and onDestroy ends the loop.
        if (widgetIds.length == 0) {
            stopSelf();
            return;
        }

        RemoteViews views = buildRemoteViews(this, temperature, cpuUsage, ramUsage);
        for (int widgetId : widgetIds) {
            appWidgetManager.updateAppWidget(widgetId, views);
        }

        Log.d(TAG, "Widget数据已更新: 温度=" + (int) temperature + "°, CPU=" + (int) cpuUsage + "%, RAM=" + (int) ramUsage + "%");
    }

    /**
     * 一次性刷新Widget数据
     * 数据获取在子线程进行，避免阻塞主线程
     */
    public static void updateOnce(Context context) {
        // A new thread per call and no running service needed; with no widgets the loop does
        // nothing instead of stopping anything.
        new Thread(() -> {
            try {
                float temperature = getTemperatureStatic(context);
                float cpuUsage = getCpuRateStatic();
                float ramUsage = SystemStats.getMemoryUsage(context.getApplicationContext());

                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                ComponentName widgetName = new ComponentName(context, CoolerWidget.class);
                int[] widgetIds = manager.getAppWidgetIds(widgetName);

                for (int widgetId : widgetIds) {
                    manager.updateAppWidget(widgetId, buildRemoteViews(context, temperature, cpuUsage, ramUsage));
                }
            } catch (Exception e) {
                Log.e(TAG, "一次性更新Widget失败", e);
            }
        }).start();
    }

    /**
     * Returns the cached rate while fresh, otherwise reads anew. Example: a reading of 0 with an
     * empty cache returns 30 uncached, so the next call reads again.
     */
    private float getCpuRate() {
        long now = System.currentTimeMillis();
        if (lastCpuRate > 0 && now - lastCpuRateTime < CPU_RATE_CACHE_MS) {
            return lastCpuRate;
        }

        try {
            float realRate = CpuUsage.getCpuUsage();
            // Non-positive readings count as failures and are never cached; positive ones are
            // capped at 100.
            if (realRate > 0) {
                lastCpuRate = Math.min(realRate, 100);
                lastCpuRateTime = now;
                return lastCpuRate;
            }
        } catch (Exception e) {
            Log.e(TAG, "获取CPU使用率失败", e);
        }

        // Falls back to the last known rate however old, else a fixed 30.
        return lastCpuRate > 0 ? lastCpuRate : 30f;
    }

    /**
     * Same logic without an instance, for updateOnce, updating the same static fields.
     */
    private static float getCpuRateStatic() {
        long now = System.currentTimeMillis();
        if (lastCpuRate > 0 && now - lastCpuRateTime < CPU_RATE_CACHE_MS) {
            return lastCpuRate;
        }

        try {
            float realRate = CpuUsage.getCpuUsage();
            if (realRate > 0) {
                lastCpuRate = Math.min(realRate, 100);
                lastCpuRateTime = now;
                return lastCpuRate;
            }
        } catch (Exception e) {
            Log.e(TAG, "获取CPU使用率失败", e);
        }

        return lastCpuRate > 0 ? lastCpuRate : 30f;
    }

    private float getTemperature() {
        float temperature;

        // Only a non-positive result from the helper falls through to the battery broadcast.
        temperature = SystemStats.getBatteryTemperature();
        if (temperature <= 0) {
            // 电池广播中的温度是实际温度*10，需要除以10
            Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // A null receiver just returns the last sticky battery broadcast, registering nothing;
            // it is null if none exists.
            if (batteryStatus != null) {
                // A missing extra yields 0, handled below; 365 becomes 36.5.
                temperature = batteryStatus.getIntExtra("temperature", 0) / 10f;
            }
        }

        // Non-positive results from both sources become 36, so the widget always shows a number.
        if (temperature <= 0) {
            temperature = 36;
        }

        return temperature;
    }

    private static float getTemperatureStatic(Context context) {
        float temperature;

        temperature = SystemStats.getBatteryTemperature();
        if (temperature <= 0) {
            Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryStatus != null) {
                temperature = batteryStatus.getIntExtra("temperature", 0) / 10f;
            }
        }

        if (temperature <= 0) {
            temperature = 36;
        }

        return temperature;
    }

    private Notification createNotification() {
        // Minimum priority, ongoing and without a timestamp, keeping the required foreground
        // notification low-key.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle("降温小组件运行中")
                        .setContentText("正在监控手机温度")
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setOngoing(true)
                        .setShowWhen(false);
        return builder.build();
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID, "降温小组件", NotificationManager.IMPORTANCE_MIN);
            channel.setDescription("保持小组件数据刷新");
            channel.setShowBadge(false);
            channel.setSound(null, null);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }
}
