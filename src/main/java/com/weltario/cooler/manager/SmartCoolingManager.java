/*
 * Watches battery temperature and responds by killing background apps, dimming the screen or
 * marking sync as stopped. A fixed-rate scheduler fires every 10 seconds, but it only hands work
 * to a single-thread executor, so scheduled checks and coolNow run one at a time on that executor
 * thread. Each run adds a sample to a rolling 20-entry history and extrapolates one step ahead
 * with a linear fit. It then maps both the current and predicted readings to levels, picks a
 * bitmask action from the mode and gaming flag, and executes it. Warnings return to the main
 * thread through a Handler, and the mode and gaming flag persist in shared settings.
 */
package com.weltario.cooler.manager;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.weltario.cooler.common.SpManager;
import com.weltario.cooler.data.entity.Ignore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import database.DatabaseManager;

import app.support.SystemStats;

/**
 * 智能降温管理器
 * 定时器触发，单线程池串行执行，主线程仅回调UI
 */
public class SmartCoolingManager {

    private static final String TAG = "SmartCoolingManager";

    /**
     * Singleton slot, filled lazily by getInstance.
     */
    public static SmartCoolingManager instance;

    public Context context;
    public ScheduledExecutorService scheduler;
    public ExecutorService singleExecutor;
    public Handler mainHandler;

    public CoolingMode coolingMode = CoolingMode.BALANCE;
    public boolean gamingMode = false;
    public boolean monitoring = false;
    /**
     * Oldest sample first, capped at 20 entries by recordTemperature; predictTemperature treats
     * list position as time.
     */
    public List<Float> tempHistory = new ArrayList<>();
    /**
     * Inclusive lower bounds in °C for the levels, checked highest first by classifyTemperature.
     */
    public float warningTemp = 35;
    public float dangerTemp = 40;
    public float criticalTemp = 45;
    public TemperatureWarningListener listener;
    /**
     * Reset at the start of every executeAction, then counts kill calls that did not throw, not
     * kills confirmed by the system.
     */
    public int killedCount = 0;
    public boolean systemSyncStopped = false;
    public ActivityManager activityManager;

    /**
     * Keeps the application context, so the long-lived singleton holds no Activity. It restores
     * the saved mode before any monitoring starts.
     */
    public SmartCoolingManager(Context context) {
        this.context = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.singleExecutor = Executors.newSingleThreadExecutor();
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        loadPersistedState();
    }

    /**
     * Synchronized so concurrent first calls build one instance; the context argument is ignored
     * once the instance exists.
     */
    public static synchronized SmartCoolingManager getInstance(Context context) {
        if (instance == null) {
            instance = new SmartCoolingManager(context);
        }
        return instance;
    }

    /**
     * Persists before starting monitoring. If monitoring already runs, the new mode simply applies
     * from the next check, because decideAction reads the field each time.
     */
    public void setCoolingMode(CoolingMode mode) {
        this.coolingMode = mode;
        savePersistedState();
        Log.d(TAG, "降温模式已切换: " + mode.name());
        startMonitoring();
    }

    /**
     * Disabling only clears and saves the flag; monitoring keeps running and decideAction falls
     * back to coolingMode.
     */
    public void setGamingMode(boolean enabled) {
        this.gamingMode = enabled;
        savePersistedState();
        if (enabled) {
            Log.d(TAG, "游戏模式已开启");
            startMonitoring();
        }
    }

    public CoolingMode getCoolingMode() {
        return coolingMode;
    }

    public boolean isGamingMode() {
        return gamingMode;
    }

    /**
     * 启动自动降温监控（定时10秒采样）
     */
    public void startMonitoring() {
        // Guard against scheduling a second fixed-rate task when setters call this repeatedly.
        if (monitoring) return;
        monitoring = true;

        // Initial delay 0 gives an immediate first check. The tick only enqueues work, so a slow
        // check runs on the executor rather than on the scheduler thread.
        scheduler.scheduleAtFixedRate(() -> {
            onScheduledTick();
        }, 0, 10, TimeUnit.SECONDS);

        Log.d(TAG, "自动降温监控已启动，间隔: 10秒");
    }

    /**
     * 手动立即降温 - 提交到单线程池执行，调用方最多等待15秒
     */
    public int coolNow() {
        // Runs the same pipeline as a scheduled check, but never posts a warning, and returns the
        // killed count. The one-element array lets the lambda hand back a value; the latch is
        // released in finally so a throwing step still wakes the caller.
        final int[] result = new int[1];
        final CountDownLatch latch = new CountDownLatch(1);

        singleExecutor.execute(() -> {
            try {
                float currentTemp = SystemStats.getBatteryTemperature();
                recordTemperature(currentTemp);

                float predictedTemp = predictTemperature();
                TempLevel level = classifyTemperature(currentTemp);
                TempLevel predictedLevel = classifyTemperature(predictedTemp);

                Log.d(TAG, "立即降温 - 当前温度: " + currentTemp + "°C, 预测温度: " + predictedTemp + "°C");

                CoolingAction action = decideAction(level, predictedLevel);
                executeAction(action);

                // Read after executeAction on the same executor thread, which has just reset and
                // refilled the count.
                result[0] = killedCount;
            } finally {
                latch.countDown();
            }
        });

        try {
            // Blocks the caller for up to 15 seconds, including time spent on any check queued
            // ahead. On timeout the boolean result is ignored and result[0] is returned as it
            // stands, normally still 0.
            latch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.e(TAG, "coolNow被中断", e);
            // Restores the interrupt flag, which catching InterruptedException clears.
            Thread.currentThread().interrupt();
        }

        return result[0];
    }

    /**
     * 定时器回调 - 纯异步
     */
    private void onScheduledTick() {
        checkTemperatureAsync();
    }

    /**
     * 异步检查温度
     */
    public void checkTemperatureAsync() {
        // Queued on the single-thread executor so it never overlaps with coolNow or another tick.
        singleExecutor.execute(() -> {
            checkTemperature();
        });
    }

    private void checkTemperature() {
        float currentTemp = SystemStats.getBatteryTemperature();
        recordTemperature(currentTemp);

        float predictedTemp = predictTemperature();

        TempLevel level = classifyTemperature(currentTemp);
        TempLevel predictedLevel = classifyTemperature(predictedTemp);

        Log.d(TAG, "当前温度: " + currentTemp + "°C, 预测温度: " + predictedTemp + "°C");

        CoolingAction action = decideAction(level, predictedLevel);
        executeAction(action);

        // Warns only when the prediction is a strictly higher level. Example: current 34 (NORMAL)
        // and predicted 36 (WARNING) posts WARNING, while steady or falling readings post nothing.
        if (predictedLevel.ordinal() > level.ordinal()) {
            postWarning(predictedLevel);
        }
    }

    /**
     * Synchronized append, and the oldest sample is dropped once the size passes 20, so the fit
     * covers at most the last 20 readings.
     */
    public final synchronized void recordTemperature(float temp) {
        tempHistory.add(temp);
        if (tempHistory.size() > 20) {
            tempHistory.remove(0);
        }
    }

    /**
     * 基于温度变化率的简单线性回归预测：最新温度加上回归斜率
     */
    public final float predictTemperature() {
        // With fewer than three samples there is no fit: it returns the latest reading, or 0 for
        // an empty history, which classifies as NORMAL.
        int n = tempHistory.size();
        if (n < 3) {
            return n > 0 ? tempHistory.get(n - 1) : 0;
        }

        float sumX = 0, sumY = 0, sumXY = 0, sumX2 = 0;
        // x is the sample index, so readings are treated as evenly spaced in time.
        for (int i = 0; i < n; i++) {
            float x = i;
            float y = tempHistory.get(i);
            sumX += x;
            sumY += y;
            sumXY += x * y;
            sumX2 += x * x;
        }

        // Least-squares slope in degrees per sample; for n ≥ 3 the indices differ, so the
        // denominator is nonzero. Example: history 30, 31, 32 gives sumX 3, sumY 93, sumXY 95,
        // sumX2 5, slope (285−279)/(15−9) = 1, prediction 33.
        float slope = (n * sumXY - sumX * sumY) / (n * sumX2 - sumX * sumX);
        float predicted = tempHistory.get(n - 1) + slope;
        // Clamps the prediction to 20..60 so one noisy sample cannot push it to an extreme level.
        return Math.max(20, Math.min(60, predicted));
    }

    public final TempLevel classifyTemperature(float temp) {
        // Checking the highest threshold first makes each band inclusive at its lower bound; with
        // the defaults, 40 is DANGER and 44.9 is still DANGER.
        if (temp >= criticalTemp) {
            return TempLevel.CRITICAL;
        } else if (temp >= dangerTemp) {
            return TempLevel.DANGER;
        } else if (temp >= warningTemp) {
            return TempLevel.WARNING;
        }
        return TempLevel.NORMAL;
    }

    /**
     * 根据当前模式决策降温动作
     */
    public final CoolingAction decideAction(TempLevel currentLevel, TempLevel predictedLevel) {
        // Gaming mode overrides the chosen cooling mode and ignores the prediction.
        if (gamingMode) {
            return actionForGamingMode(currentLevel);
        }

        switch (coolingMode) {
            case COOLING:
                return actionForCoolingMode(currentLevel);
            case BALANCE:
                return actionForNormalMode(currentLevel, predictedLevel);
            case PERFORMANCE:
                return actionForPerformanceMode(currentLevel, predictedLevel);
            default:
                return CoolingAction.NONE;
        }
    }

    /**
     * Order matters: a predicted CRITICAL wins even when the current level is NORMAL, giving
     * force-close plus brightness. A current DANGER or a predicted DANGER gives only CLOSE_BG, and
     * a current WARNING does nothing.
     */
    public final CoolingAction actionForNormalMode(TempLevel currentLevel, TempLevel predictedLevel) {
        // 预测到极危 → 提前强制清理并限制亮度
        if (predictedLevel == TempLevel.CRITICAL) {
            return CoolingAction.FORCE_CLOSE_BG.combine(CoolingAction.LIMIT_BRIGHTNESS);
        }
        if (currentLevel == TempLevel.CRITICAL) {
            return CoolingAction.FORCE_CLOSE_BG;
        }
        if (currentLevel == TempLevel.DANGER) {
            return CoolingAction.CLOSE_BG;
        }
        // 预测到危险 → 提前清理后台
        if (predictedLevel == TempLevel.DANGER) {
            return CoolingAction.CLOSE_BG;
        }
        return CoolingAction.NONE;
    }

    /**
     * Reacts one level earlier than balance mode, with no prediction: WARNING closes apps, and
     * DANGER or CRITICAL force-closes and dims.
     */
    public final CoolingAction actionForGamingMode(TempLevel currentLevel) {
        switch (currentLevel) {
            case CRITICAL:
                return CoolingAction.FORCE_CLOSE_BG.combine(CoolingAction.LIMIT_BRIGHTNESS);
            case DANGER:
                return CoolingAction.FORCE_CLOSE_BG.combine(CoolingAction.LIMIT_BRIGHTNESS);
            case WARNING:
                return CoolingAction.CLOSE_BG;
            default:
                return CoolingAction.NONE;
        }
    }

    /**
     * The most aggressive table: even NORMAL returns CLOSE_BG, so every check closes recent apps,
     * and CRITICAL adds STOP_SYNC on top of force-close and dimming.
     */
    public final CoolingAction actionForCoolingMode(TempLevel currentLevel) {
        switch (currentLevel) {
            case CRITICAL:
                return CoolingAction.FORCE_CLOSE_BG.combine(CoolingAction.LIMIT_BRIGHTNESS).combine(CoolingAction.STOP_SYNC);
            case DANGER:
                return CoolingAction.FORCE_CLOSE_BG.combine(CoolingAction.LIMIT_BRIGHTNESS);
            case WARNING:
                return CoolingAction.CLOSE_BG.combine(CoolingAction.LIMIT_BRIGHTNESS);
            default:
                return CoolingAction.CLOSE_BG;
        }
    }

    /**
     * A current CRITICAL force-closes, a predicted CRITICAL only closes, and everything else does
     * nothing.
     */
    public final CoolingAction actionForPerformanceMode(TempLevel currentLevel, TempLevel predictedLevel) {
        // 性能模式：仅在极危时清理
        if (currentLevel == TempLevel.CRITICAL) {
        return CoolingAction.FORCE_CLOSE_BG;
        }
        if (predictedLevel == TempLevel.CRITICAL) {
            return CoolingAction.CLOSE_BG;
        }
        return CoolingAction.NONE;
    }

    /**
     * 执行降温动作
     */
    public final void executeAction(CoolingAction action) {
        // The force and plain close paths are exclusive, while brightness and sync are applied
        // independently. For example, flags 6 run the force kill and the brightness limit.
        Log.d(TAG, "执行降温策略: " + action);

        // 每次执行前重置计数
        killedCount = 0;

        // A combined action carrying both kill bits takes only the force path, which already kills
        // over the wider 60-second window.
        if (action.includes(CoolingAction.FORCE_CLOSE_BG)) {
            forceKillBackgroundApps();
        } else if (action.includes(CoolingAction.CLOSE_BG)) {
            killRecentBackgroundApps();
        }
        if (action.includes(CoolingAction.LIMIT_BRIGHTNESS)) {
            limitScreenBrightness();
        }
        if (action.includes(CoolingAction.STOP_SYNC)) {
            stopSystemSync();
        }
    }

    /**
     * 强制关闭后台应用（最近1分钟使用 + 运行中的后台进程）
     */
    public final void forceKillBackgroundApps() {
        // Kills with a 60-second window, then attempts forceStopPackage on a freshly computed set.
        // Only the first step adds to killedCount.
        int killCount = killBackgroundApps(60000);
        killedCount += killCount;
        Log.d(TAG, "已强制关闭后台应用，杀掉进程数: " + killCount);

        forceStopBackgroundApps();
    }

    /**
     * 关闭后台应用（最近30秒使用的）
     */
    public final void killRecentBackgroundApps() {
        // Narrower 30-second usage window than the force path; running non-visible processes are
        // still included whatever the window.
        int killCount = killBackgroundApps(30000);
        killedCount += killCount;
        Log.d(TAG, "已关闭后台应用，杀掉进程数: " + killCount);
    }

    /**
     * 限制屏幕亮度
     */
    public final void limitScreenBrightness() {
        // Needs the write-settings grant checked by canWrite. Brightness mode is switched to
        // manual first so automatic brightness does not override the fixed value. Any exception is
        // logged and swallowed, so one failure does not abort the other actions.
        try {
            if (Settings.System.canWrite(context)) {
                Settings.System.putInt(
                        context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                boolean success = Settings.System.putInt(
                        context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, 77);
                if (success) {
                    Log.d(TAG, "已限制屏幕亮度为77");
                } else {
                    Log.w(TAG, "设置屏幕亮度失败");
                }
            } else {
                Log.w(TAG, "无WRITE_SETTINGS权限，无法限制屏幕亮度，请在系统设置中授予修改系统设置权限");
            }
        } catch (Exception e) {
            Log.w(TAG, "限制屏幕亮度失败", e);
        }
    }

    /**
     * 停止系统同步：仅标记同步停止状态并记录日志
     */
    public final void stopSystemSync() {
        // Only sets the flag and logs; no sync setting is changed.
        systemSyncStopped = true;
        Log.d(TAG, "停止系统同步需要系统级权限，普通应用无法通过API实现，已标记同步停止状态");
    }

    /**
     * Skips empty names, this app itself, protected packages and the user's ignore list before
     * calling killBackgroundProcesses, which requires the matching manifest permission.
     */
    public final int killBackgroundApps(long durationMs) {
        int count = 0;
        Set<String> recentPackages = getRecentPackages(durationMs);
        Set<String> ignoredPackages = getIgnoredPackages();
        String ourPackage = context.getPackageName();

        for (String pkg : recentPackages) {
            if (pkg == null || pkg.isEmpty()) continue;
            if (pkg.equals(ourPackage)) continue;
            if (isProtectedPackage(pkg)) continue;
            if (ignoredPackages.contains(pkg)) continue;

            try {
                // A failure for one package is logged and the loop continues with the rest.
                activityManager.killBackgroundProcesses(pkg);
                count++;
                Log.d(TAG, "已杀掉后台进程: " + pkg);
            } catch (Exception e) {
                Log.w(TAG, "杀掉后台进程失败: " + pkg, e);
            }
        }

        return count;
    }

    /**
     * 通过反射尝试调用forceStopPackage强杀后台应用（最近1分钟内），失败时忽略
     * <p>
     * 作为killBackgroundProcesses()的补充手段。
     */
    public final void forceStopBackgroundApps() {
        // Recomputes recent, ignored and own-package sets with the same filters as
        // killBackgroundApps; a failed reflective call is logged at debug level and the next
        // package is tried.
        Set<String> recentPackages = getRecentPackages(60000);
        Set<String> ignoredPackages = getIgnoredPackages();
        String ourPackage = context.getPackageName();

        for (String pkg : recentPackages) {
            if (pkg == null || pkg.isEmpty()) continue;
            if (pkg.equals(ourPackage)) continue;
            if (isProtectedPackage(pkg)) continue;
            if (ignoredPackages.contains(pkg)) continue;

            try {
                // The method is looked up again on every iteration; a missing method or denied
                // access lands in the catch below.
                java.lang.reflect.Method method = ActivityManager.class.getMethod("forceStopPackage", String.class);
                method.invoke(activityManager, pkg);
                Log.d(TAG, "反射调用forceStopPackage成功: " + pkg);
            } catch (Exception e) {
                Log.d(TAG, "反射调用forceStopPackage失败（需要系统权限）: " + pkg);
            }
        }
    }

    /**
     * Matched with plain startsWith, so each entry also covers any longer package name that begins
     * with it.
     */
    public static final String[] PROTECTED_PREFIXES = {
            "com.miui",
            "android",
            "com.huawei",
            "com.vivo",
            "com.oppo",
            "com.heytap",
            "com.android",
            "com.google",
            "com.xiaomi"
    };

    /**
     * A prefix match returns early. Otherwise the system flag from the package manager decides,
     * and an unknown package is left unprotected.
     */
    public final boolean isProtectedPackage(String packageName) {
        for (String prefix : PROTECTED_PREFIXES) {
            if (packageName.startsWith(prefix)) return true;
        }
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            if ((info.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) return true;
        } catch (PackageManager.NameNotFoundException e) {
            // 包不存在，不保护
        }
        return false;
    }

    /**
     * Reads every Ignore row, since the null argument applies no filter. On any failure it returns
     * an empty set, so no package is excluded by the ignore list for that run.
     */
    public final Set<String> getIgnoredPackages() {
        Set<String> packages = new HashSet<>();
        try {
            List<Ignore> ignores = DatabaseManager.getInstance(context)
                    .query(Ignore.class, null);
            if (ignores != null) {
                for (Ignore ignore : ignores) {
                    String pkg = ignore.getPackName();
                    if (pkg != null && !pkg.isEmpty()) {
                        packages.add(pkg);
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "获取忽略列表失败", e);
        }
        return packages;
    }

    /**
     * Union of two sources, with each failure caught separately so one source still works when the
     * other throws; duplicate names collapse in the set.
     */
    public final Set<String> getRecentPackages(long durationMs) {
        Set<String> packages = new HashSet<>();
        long now = System.currentTimeMillis();

        try {
            long beginTime = now - durationMs;
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usageStatsManager != null) {
                List<UsageStats> statsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, now);
                if (statsList != null) {
                    for (UsageStats stats : statsList) {
                        // A returned stats bucket can span more time than asked for, so last-used
                        // time is rechecked against the window start.
                        if (stats.getLastTimeUsed() >= beginTime) {
                            packages.add(stats.getPackageName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "获取UsageStats失败", e);
        }

        try {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
            if (runningProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    // Foreground and visible processes are skipped, and packages of every other
                    // running process are added regardless of durationMs.
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            || processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        continue;
                    }
                    String[] pkgList = processInfo.pkgList;
                    if (pkgList != null) {
                        for (String pkg : pkgList) {
                            packages.add(pkg);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "获取RunningAppProcesses失败", e);
        }

        return packages;
    }

    /**
     * 在主线程回调通知UI
     */
    public final void postWarning(final TempLevel level) {
        // Hops to the main looper so the listener may touch UI.
        mainHandler.post(() -> notifyWarning(level));
    }

    private void notifyWarning(TempLevel level) {
        String message;
        // NORMAL returns without notifying or logging; only the three raised levels carry a
        // message.
        switch (level) {
            case WARNING:
                message = "注意：手机温度正在上升";
                break;
            case DANGER:
                message = "提示：手机温度偏高，建议清理后台";
                break;
            case CRITICAL:
                message = "警告！手机温度过高，请立即降温！";
                break;
            default:
                return;
        }

        // With no listener registered, the warning is only logged.
        if (listener != null) {
            listener.onWarning(level, message);
        }

        Log.w(TAG, "温度预警: " + message);
    }

    public final void loadPersistedState() {
        try {
            SpManager sp = SpManager.getInstance(context);
            // The mode is stored as an ordinal, defaulting to BALANCE when no value is saved.
            int modeOrdinal = sp.get("smart_cooling_mode", CoolingMode.BALANCE.ordinal());
            // An out-of-range stored ordinal keeps the field's BALANCE default instead of
            // throwing.
            if (modeOrdinal >= 0 && modeOrdinal < CoolingMode.values().length) {
                this.coolingMode = CoolingMode.values()[modeOrdinal];
            }
            this.gamingMode = sp.get("smart_gaming_mode", false);
            Log.d(TAG, "加载持久化状态 - 降温模式: " + coolingMode + ", 游戏模式: " + gamingMode);
        } catch (Exception e) {
            Log.w(TAG, "加载持久化状态失败，使用默认值", e);
        }
    }

    public final void savePersistedState() {
        try {
            SpManager sp = SpManager.getInstance(context);
            // Saving ordinals ties persisted values to the enum's declaration order, so reordering
            // CoolingMode constants changes what saved settings mean.
            sp.put("smart_cooling_mode", coolingMode.ordinal());
            sp.put("smart_gaming_mode", gamingMode);
            Log.d(TAG, "保存持久化状态 - 降温模式: " + coolingMode + ", 游戏模式: " + gamingMode);
        } catch (Exception e) {
            Log.w(TAG, "保存持久化状态失败", e);
        }
    }

    /**
     * Called on the main thread through postWarning, with a non-NORMAL level only.
     */
    public interface TemperatureWarningListener {
        void onWarning(TempLevel level, String message);
    }

    /**
     * Declaration order must stay ascending in severity, because checkTemperature compares
     * ordinals to detect a rise.
     */
    public enum TempLevel {
        NORMAL,
        WARNING,
        DANGER,
        CRITICAL
    }

    /**
     * Ordinals are persisted, so the constant order is part of the saved format.
     */
    public enum CoolingMode {
        PERFORMANCE,
        BALANCE,
        COOLING
    }

    /**
     * 降温动作 - 位掩码表示的复合动作
     */
    public static class CoolingAction {
        /**
         * Each constant owns one distinct bit, so combining never loses information;
         * FORCE_CLOSE_BG combined with LIMIT_BRIGHTNESS gives flags 2|4 = 6.
         */
        public static final CoolingAction NONE = new CoolingAction(0);
        public static final CoolingAction CLOSE_BG = new CoolingAction(1);
        public static final CoolingAction FORCE_CLOSE_BG = new CoolingAction(2);
        public static final CoolingAction LIMIT_BRIGHTNESS = new CoolingAction(4);
        public static final CoolingAction DOWN_CLOCK_CPU = new CoolingAction(8);
        // 停止系统同步
        public static final CoolingAction STOP_SYNC = new CoolingAction(16);

        public final int flags;

        public CoolingAction(int flags) {
            this.flags = flags;
        }

        public boolean includes(CoolingAction action) {
            // True if any bit is shared, not all bits, so NONE (0) is never included in anything.
            return (this.flags & action.flags) != 0;
        }

        public CoolingAction combine(CoolingAction other) {
            // Returns a new instance, so the shared constants are never modified.
            return new CoolingAction(this.flags | other.flags);
        }

        @Override
        public String toString() {
            // Names each set bit in fixed order, joined by a bar, then trims the trailing bar;
            // flags 6 prints FORCE_CLOSE_BG|LIMIT_BRIGHTNESS, and 0 prints NONE.
            StringBuilder sb = new StringBuilder();
            if ((flags & CLOSE_BG.flags) != 0) sb.append("CLOSE_BG|");
            if ((flags & FORCE_CLOSE_BG.flags) != 0) sb.append("FORCE_CLOSE_BG|");
            if ((flags & LIMIT_BRIGHTNESS.flags) != 0) sb.append("LIMIT_BRIGHTNESS|");
            if ((flags & DOWN_CLOCK_CPU.flags) != 0) sb.append("DOWN_CLOCK_CPU|");
            if ((flags & STOP_SYNC.flags) != 0) sb.append("STOP_SYNC|");
            if (sb.length() == 0) sb.append("NONE");
            else sb.setLength(sb.length() - 1);
            return sb.toString();
        }
    }
}
