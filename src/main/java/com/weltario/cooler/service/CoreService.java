/*
 * Bound service that lists recently used, non-system apps and kills an app's background processes.
 * A client binds, takes the service from ProcessServiceBinder, sets an OnProcessActionListener and
 * calls scanRunProcess. That method works on a new thread and posts the start, per-app progress
 * and the final list to the main thread. Candidates are the packages in the last minute's usage
 * stats, minus this app, system apps and packages that are no longer installed.
 */
package com.weltario.cooler.service;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.weltario.cooler.data.entity.AppProcessInfo;
import com.weltario.cooler.manager.SmartCoolingManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Scans the third-party apps used recently (usage stats of the last minute, as CleanService's
 * running-app scan reads them) and kills background processes. Apps on the ignore list are
 * reported unchecked, so callers that kill the checked entries leave them alone.
 */
public class CoreService extends Service {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read on the main thread when each posted callback runs, so setting or clearing it mid-scan
     * affects only callbacks not yet delivered.
     */
    private OnProcessActionListener mOnActionListener;

    public class ProcessServiceBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ProcessServiceBinder();
    }

    public void setOnActionListener(OnProcessActionListener listener) {
        mOnActionListener = listener;
    }

    /**
     * Runs on a worker thread; every callback arrives on the main thread.
     */
    public void scanRunProcess() {
        // Each call starts its own thread; overlapping scans run in parallel and report to the
        // same listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnActionListener != null) {
                            mOnActionListener.onScanStarted(CoreService.this);
                        }
                    }
                });
                PackageManager packageManager = getPackageManager();
                Set<String> ignored = SmartCoolingManager.getInstance(CoreService.this).getIgnoredPackages();
                // Drops packages that appear more than once in the usage stats while keeping
                // first-seen order, which sets the order of progress updates.
                Set<String> packages = new LinkedHashSet<>();
                UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
                if (usageStatsManager != null) {
                    long endTime = System.currentTimeMillis();
                    // Sixty-second window, so apps not used in the last minute are not found;
                    // without usage-access permission the query yields no entries and the scan
                    // completes with an empty list.
                    long beginTime = endTime - 1000 * 60;
                    List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);
                    if (usageStatsList != null) {
                        for (UsageStats usageStats : usageStatsList) {
                            packages.add(usageStats.getPackageName());
                        }
                    }
                }
                packages.remove(getPackageName());
                final List<AppProcessInfo> list = new ArrayList<>();
                // max counts every candidate, including system and uninstalled packages that are
                // skipped later, so progress can jump and miss max. With five packages where the
                // third is a system app, the updates report 1, 2, 4, 5.
                final int max = packages.size();
                int current = 0;
                for (String pkg : packages) {
                    current++;
                    try {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkg, 0);
                        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            continue;
                        }
                        final AppProcessInfo info = new AppProcessInfo();
                        info.processName = pkg;
                        info.appName = applicationInfo.loadLabel(packageManager).toString();
                        info.icon = applicationInfo.loadIcon(packageManager);
                        info.checked = !ignored.contains(pkg);
                        list.add(info);
                        // Final copy, because the posted Runnable cannot capture the changing loop
                        // counter.
                        final int progress = current;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnActionListener != null) {
                                    mOnActionListener.onScanProgressUpdated(CoreService.this, progress, max, info.memory, info.processName);
                                }
                            }
                        });
                    } catch (PackageManager.NameNotFoundException e) {
                        // Uninstalled since it was used.
                    }
                }
                // The main looper runs posts in order, so this arrives after every progress update
                // and carries the full list.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnActionListener != null) {
                            mOnActionListener.onScanCompleted(CoreService.this, list);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Takes a package name, as the scan stores in processName; ActivityManager needs the
     * KILL_BACKGROUND_PROCESSES permission and leaves foreground apps alone.
     */
    public void killBackgroundProcesses(String processName) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(processName);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Every callback from scanRunProcess arrives on the main thread.
     */
    public interface OnProcessActionListener {
        void onScanStarted(Context context);

        void onScanProgressUpdated(Context context, int current, int max, long size, String packageName);

        void onScanCompleted(Context context, List<AppProcessInfo> apps);

        void onCleanStarted(Context context);

        void onCleanCompleted(Context context, long cacheSize);
    }
}
