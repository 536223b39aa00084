/*
 * Tracks battery level, temperature, charging state and mode, charge cycles and an estimated
 * health percentage in one process-wide instance, and persists them through AppSettings. The
 * constructor reloads stored health, settings and temperature history. refreshHealth reads the
 * sticky battery broadcast on demand. startMonitoring registers a receiver whose onReceive updates
 * the same public fields, counts a cycle on each charge to 100 percent, appends a temperature
 * record, re-estimates health and notifies a listener on change. Health comes from the system
 * health status when that is known, and otherwise from a formula based on cycles and temperature.
 */
package com.weltario.cooler.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;

import app.user.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class BatteryHealthManager {
    
    /**
     * Holds the object that getInstance returns. The constructor is public, so an object made with
     * new does not share this one's state.
     */
    public static BatteryHealthManager instance;
    /**
     * The application context is used so that the static instance does not keep a passed-in
     * activity alive. The receiver is also registered on it.
     */
    public Context appContext;
    public BatteryReceiver receiver;
    
    /**
     * Percent read from EXTRA_LEVEL. It stays 0 until the first reading, and the receiver's cycle
     * check relies on that.
     */
    public int batteryLevel = 0;
    /**
     * Degrees Celsius, computed from tenths of a degree in the broadcast. A value of 0 means not
     * yet read, and estimateHealth's cold bonus excludes it.
     */
    public float temperature = 0;
    public boolean charging = false;
    public ChargingMode chargingMode = ChargingMode.NORMAL;

    /**
     * Cycle count from the system or from the install-time estimate. cycleAddCount counts full
     * charges seen by the receiver, and getTotalCycles adds the two.
     */
    public int cycleCount = 0;
    /**
     * Percent in the range 0 to 100. loadHealth in the constructor replaces this initializer.
     */
    public float health = 100f;
    public int cycleAddCount = 0;

    /**
     * Once this is true, refreshHealth stops calling estimateHealth. The receiver still
     * re-estimates on every broadcast.
     */
    public boolean healthInitialized = false;
    
    public boolean smartChargeEnabled = true;
    /**
     * Percent. applySmartCharge treats a level at or above this value as reached, and a limit of
     * 80 or less adds 5 points in estimateHealth.
     */
    public int chargeLimit = 80;
    public boolean nightSlowCharge = true;
    /**
     * Hours of the day, 0 to 23. loadSettings does not read them, so they keep these defaults
     * unless assigned directly.
     */
    public int nightStartHour = 23;
    public int nightEndHour = 7;
    
    /**
     * Ordered oldest first and capped at 1440 entries by addTempRecord. Stored as JSON under
     * "temp_records".
     */
    public List<TempRecord> records = new ArrayList<>();

    public BatteryListener listener;
    
    public enum ChargingMode {
        NORMAL, SLOW, FAST, WIRELESS
    }
    
    public enum HealthLevel {
        EXCELLENT, GOOD, FAIR, POOR, CRITICAL
    }
    
    /**
     * Restores state from AppSettings but does not start monitoring; live updates need
     * startMonitoring.
     */
    public BatteryHealthManager(Context context) {
        this.appContext = context.getApplicationContext();
        loadHealth();
        loadSettings();
        loadRecords();
    }
    
    /**
     * synchronized so that two first calls racing cannot build two instances. The context is used
     * only on the first call and ignored after that.
     */
    public static synchronized BatteryHealthManager getInstance(Context context) {
        if (instance == null) {
            instance = new BatteryHealthManager(context);
        }
        return instance;
    }
    
    /**
     * A stored cycle count of 0 counts as absent and is replaced by the install-time estimate,
     * which stays in memory until saveStats runs. Until health has been initialized, the stored
     * value is ignored and health reads 0, so getHealthLevel reports CRITICAL until estimateHealth
     * runs.
     */
    public final void loadHealth() {
        cycleCount = AppSettings.getInstance().getInt("battery_cycle_count", 0);
        health = AppSettings.getInstance().getFloat("battery_health", 0f);
        cycleAddCount = AppSettings.getInstance().getInt("battery_cycle_add_count", 0);
        healthInitialized = AppSettings.getInstance().getBoolean("battery_health_initialized", false);

  if (cycleCount == 0) {
   cycleCount = estimateCycleCount();
  }
  if (!healthInitialized) {
   health = 0f;
        }
    }
    
    /**
     * Writes the same four keys that loadHealth reads. It runs after every health estimate and
     * every counted cycle.
     */
    public final void saveStats() {
        AppSettings.getInstance().putInt("battery_cycle_count", cycleCount);
        AppSettings.getInstance().putFloat("battery_health", health);
        AppSettings.getInstance().putInt("battery_cycle_add_count", cycleAddCount);
        AppSettings.getInstance().putBoolean("battery_health_initialized", healthInitialized);
    }
    
    /**
     * Only these three settings are persisted. Their defaults match the field initializers.
     */
    public final void loadSettings() {
        smartChargeEnabled = AppSettings.getInstance().getBoolean("smart_charge_enabled", true);
        chargeLimit = AppSettings.getInstance().getInt("charge_limit", 80);
        nightSlowCharge = AppSettings.getInstance().getBoolean("night_slow_charge", true);
    }
    
    /**
     * An empty stored string keeps the current list, and so does a parse that yields null. Any
     * parse error resets the list to empty, so stored history that Gson cannot map is lost without
     * notice.
     */
    public final void loadRecords() {
        try {
            String json = AppSettings.getInstance().getString("temp_records", "");
            if (!json.isEmpty()) {
                Gson gson = new Gson();
                TempRecord[] recordsArray = gson.fromJson(json, TempRecord[].class);
                if (recordsArray != null) {
                    records = new ArrayList<>(Arrays.asList(recordsArray));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            records = new ArrayList<>();
        }
    }
    
    /**
     * Serializes the whole list each time. On failure the error is printed and the stored copy is
     * left unchanged.
     */
    public final void saveRecords() {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(records);
            AppSettings.getInstance().putString("temp_records", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The receiver == null guard means repeated calls register only once. ACTION_BATTERY_CHANGED
     * is a sticky broadcast, so registering delivers the current battery state to onReceive
     * straight away. The two power actions are delivered as well, but onReceive only handles
     * ACTION_BATTERY_CHANGED.
     */
    public void startMonitoring() {
        if (receiver == null) {
            receiver = new BatteryReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
            filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
            appContext.registerReceiver(receiver, filter);
            Log.d("BatteryHealthManager", "电池监控已启动");
        }
    }
    
    /**
     * An unregister error, such as for a receiver never registered on this context, is caught.
     * receiver is cleared either way, so a later startMonitoring registers afresh.
     */
    public void stopMonitoring() {
        if (receiver != null) {
            try {
                appContext.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiver = null;
            Log.d("BatteryHealthManager", "电池监控已停止");
        }
    }
    
    /**
     * Passing a null receiver returns the current sticky battery intent without registering
     * anything, so nothing is left to unregister. This updates the level, temperature, charging
     * and mode fields and returns health. If the intent is missing or any step throws, the cached
     * health is returned unchanged.
     */
    public float refreshHealth() {
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = appContext.registerReceiver(null, ifilter);
            
            if (batteryStatus == null) {
                return health;
            }
            
            batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int temp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // The extra is in tenths of a degree, so 312 becomes 31.2.
            temperature = temp / 10f;
            
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // FULL also counts as charging, so a plugged-in device at 100 percent still reports
            // charging.
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                              status == BatteryManager.BATTERY_STATUS_FULL;
            
            int batteryHealth = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
            int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            
            // 尝试获取真实的充电循环次数（需要系统权限，仅 Android 12+）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    BatteryManager bm = (BatteryManager) appContext.getSystemService(Context.BATTERY_SERVICE);
                    if (bm != null) {
                        // 充电循环次数（Android 14 起由电池广播给出）
                        int bp = batteryStatus.getIntExtra(BatteryManager.EXTRA_CYCLE_COUNT, 0);
                        // Only a positive result replaces cycleCount. A missing extra leaves the
                        // previous value in place.
                        if (bp > 0) {
                            cycleCount = bp;
                        }
                    }
                } catch (Exception e) {
                    Log.d("BatteryHealthManager", "获取充电循环次数需要系统权限，使用估算值");
                }
            }

            // USB is tested first, so a plug value with both the USB and AC bits gives NORMAL. If
            // the device is charging but no listed bit is set, the previous mode is kept. When not
            // charging, the mode resets to NORMAL.
            if (charging) {
                if ((plugged & BatteryManager.BATTERY_PLUGGED_USB) != 0) {
                    chargingMode = ChargingMode.NORMAL;
                } else if ((plugged & BatteryManager.BATTERY_PLUGGED_AC) != 0) {
                    chargingMode = ChargingMode.FAST;
                } else if ((plugged & BatteryManager.BATTERY_PLUGGED_WIRELESS) != 0) {
                    chargingMode = ChargingMode.WIRELESS;
                }
            } else {
                chargingMode = ChargingMode.NORMAL;
            }
            
            // 健康度尚未初始化时进行评估
            if (!healthInitialized) {
                // Runs only while health is uninitialized. After that, only the receiver's
                // estimateHealth calls change health.
                estimateHealth();
            }
            
            // 记录真实数据用于调试
            Log.d("BatteryHealthManager", "电池真实数据: 电量=" + batteryLevel + "%, 温度=" + temperature + "°C, 充电中=" + charging + ", 健康状态=" + batteryHealth + ", 电压=" + voltage + "mV, 循环次数=" + getTotalCycles() + ", 健康度=" + health + "%");
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return health;
    }
    
    /**
     * Maps each system health constant to a fixed percentage. UNKNOWN and any status not listed
     * give 0.
     */
    public final float healthFromStatus(int batteryHealth) {
        switch (batteryHealth) {
            case BatteryManager.BATTERY_HEALTH_GOOD: return 95;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: return 65;
            case BatteryManager.BATTERY_HEALTH_DEAD: return 25;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: return 55;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: return 45;
            case BatteryManager.BATTERY_HEALTH_COLD: return 75;
            default: return 0;
        }
    }
    
    /**
     * Returns true exactly when the broadcast's health status is not UNKNOWN and nothing threw.
     * Both true paths set health to the mapped value; the charge counter and capacity test only
     * decides which log line is written. A known status outside the switch sets health to 0 and
     * still returns true.
     */
    public final boolean readSystemHealth() {
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = appContext.registerReceiver(null, ifilter);
            if (batteryStatus == null) return false;
            
            int batteryHealth = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
            
            // 首先尝试从电池健康状态映射
            float healthFromStatus = healthFromStatus(batteryHealth);
            
            // 尝试获取真实的充电循环次数和电池数据（需要系统权限）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BatteryManager bm = (BatteryManager) appContext.getSystemService(Context.BATTERY_SERVICE);
                if (bm != null) {
                    // 充电循环次数（Android 14 起由电池广播给出）
                    try {
                        // As a side effect, a positive system cycle count also overwrites
                        // cycleCount here.
                        int bp = batteryStatus.getIntExtra(BatteryManager.EXTRA_CYCLE_COUNT, 0);
                        if (bp > 0) {
                            cycleCount = bp;
                            Log.d("BatteryHealthManager", "从系统API获取充电循环次数: " + cycleCount);
                        }
                    } catch (Exception e) {
                        Log.d("BatteryHealthManager", "获取充电循环次数需要系统权限，使用估算值");
                    }
                    
                    // A property the device does not support reads as Long.MIN_VALUE. The > 0
                    // tests then fail, and control falls through to the status mapping below.
                    long chargeCounter = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                    long capacity = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                    if (chargeCounter > 0 && capacity > 0 && batteryHealth != BatteryManager.BATTERY_HEALTH_UNKNOWN) {
                        health = healthFromStatus;
                        Log.d("BatteryHealthManager", "从系统API获取电池健康度: " + health + "%, 健康状态: " + batteryHealth);
                        return true;
                    }
                }
            }
            
            // 如果无法获取系统数据，使用电池健康状态映射
            if (batteryHealth != BatteryManager.BATTERY_HEALTH_UNKNOWN) {
                health = healthFromStatus;
                Log.d("BatteryHealthManager", "从电池健康状态映射健康度: " + health + "%, 健康状态: " + batteryHealth);
                return true;
            }
        } catch (Exception e) {
            Log.w("BatteryHealthManager", "读取真实电池健康数据失败", e);
        }
        return false;
    }
    
    /**
     * Counts whole days since the stored install time, at one cycle per three days, so 31 days
     * gives 10. When no install time is stored, the current time is saved and the result is 0.
     */
    public final int estimateCycleCount() {
        long installTime = AppSettings.getInstance().getInstallTime();
        if (installTime == 0) {
            installTime = System.currentTimeMillis();
            AppSettings.getInstance().saveInstallTime(installTime);
        }
        // 1000 * 60 * 60 * 24 is 86,400,000, which fits in an int. The subtraction and the
        // division are done in long and floor toward zero.
        long days = (System.currentTimeMillis() - installTime) / (1000 * 60 * 60 * 24);
        return (int) (days / 3);
    }
    
    /**
     * The formula is used only when readSystemHealth returns false. In every case, health is then
     * marked initialized and all four stats are saved. Worked example: 250 total cycles give 100 -
     * 10 = 90. A temperature of 42 °C subtracts 1, giving 89. Smart charge with limit 80 adds 5,
     * giving 94. The final result is clamped to 0 to 100.
     */
    public void estimateHealth() {
        if (!readSystemHealth()) {
            float decayRate = 0.04f;
            int totalCycles = cycleCount + cycleAddCount;
            // This floors at 0 before the temperature and smart-charge adjustments, which can move
            // the value again before the final clamp.
            float estimatedHealth = Math.max(0, 100 - totalCycles * decayRate);

            if (temperature > 40) {
                estimatedHealth -= (temperature - 40) * 0.5f;
            } else if (temperature > 35) {
                estimatedHealth -= 2;
            } else if (temperature < 25 && temperature > 0) {
                estimatedHealth += 2;
            }

            if (smartChargeEnabled && chargeLimit <= 80) {
                estimatedHealth += 5;
            }

            health = Math.max(0, Math.min(100, estimatedHealth));
        }
        
        healthInitialized = true;
        saveStats();
        Log.d("BatteryHealthManager", "电池健康度评估: " + health + "%, 已初始化");
    }
    
    /**
     * synchronized on the manager, so concurrent adds cannot corrupt the list. Code reading the
     * public records field does not take this lock. The record copies the current field values, so
     * callers must update those fields first.
     */
    public final synchronized void addTempRecord() {
        TempRecord record = new TempRecord();
        record.timestamp = System.currentTimeMillis();
        record.temperature = temperature;
        record.level = batteryLevel;
        record.charging = charging;
        records.add(record);
        
        // Keeps at most 1440 entries by dropping the oldest. Removing index 0 shifts the whole
        // ArrayList.
        if (records.size() > 1440) {
            records.remove(0);
        }
        
        // Saves whenever the size is a multiple of 60. Because 1440 is one, every add saves once
        // the list is full. Records added since the last save are lost if the process ends first.
        if (records.size() % 60 == 0) {
            saveRecords();
        }
    }
    
    /**
     * Returns early when smart charge is disabled, the device is not charging, or the level has
     * reached chargeLimit. The night check runs only below the limit. The method only logs and
     * changes no field.
     */
    public void applySmartCharge() {
        if (!smartChargeEnabled || !charging) return;
        
        if (batteryLevel >= chargeLimit) {
            Log.d("BatteryHealthManager", "智能充电保护：已达到充电上限 " + chargeLimit + "%");
            return;
        }
        
        if (nightSlowCharge && isNightTime()) {
            Log.d("BatteryHealthManager", "夜间慢速充电已启用");
        }
    }
    
    /**
     * The OR handles a window that wraps past midnight. With 23 and 7, hours 23 and 0 to 6 count
     * as night, and 7 to 22 do not. It uses the device's default time zone.
     */
    public final boolean isNightTime() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int hour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
        return hour >= nightStartHour || hour < nightEndHour;
    }
    
    /**
     * The thresholds are strict, so exactly 90 is GOOD and exactly 40 is CRITICAL.
     */
    public HealthLevel getHealthLevel() {
        if (health > 90) return HealthLevel.EXCELLENT;
        if (health > 80) return HealthLevel.GOOD;
        if (health > 60) return HealthLevel.FAIR;
        if (health > 40) return HealthLevel.POOR;
        return HealthLevel.CRITICAL;
    }
    
    /**
     * Returns a display label for each level. The default branch cannot be reached while
     * HealthLevel has these five values.
     */
    public String getHealthText() {
        switch (getHealthLevel()) {
            case EXCELLENT: return "优秀";
            case GOOD: return "良好";
            case FAIR: return "一般";
            case POOR: return "较差";
            case CRITICAL: return "严重";
            default: return "未知";
        }
    }
    
    public int getTotalCycles() {
        return cycleCount + cycleAddCount;
    }
    
    public boolean isSmartChargeEnabled() { return smartChargeEnabled; }
    
    /**
     * Stored through Gson, which uses the field names as JSON keys. Renaming a field makes older
     * stored records load with that field at its default value.
     */
    public static class TempRecord {
        public long timestamp;
        public float temperature;
        public int level;
        public boolean charging;
        
        @Override
        public String toString() {
            return "TempRecord{" +
                    "timestamp=" + timestamp +
                    ", temperature=" + temperature +
                    ", level=" + level +
                    ", isCharging=" + charging +
                    '}';
        }
    }
    
    /**
     * Registered on a context without a handler, the receiver runs on the main thread, so this
     * callback does too. It fires only when the level, charging state or a temperature step above
     * 0.5 changed.
     */
    public interface BatteryListener {
        void onBatteryUpdate(int level, float temp, boolean charging);
    }
    
    /**
     * Only one listener is kept; setting a new one replaces the old, and null stops notifications.
     */
    public void setListener(BatteryListener listener) { this.listener = listener; }
    
    /**
     * An inner class, so onReceive writes the manager's fields directly.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // The old values are captured before they are overwritten. The cycle check and the
                // listener test compare against them.
                int previousLevel = batteryLevel;
                float previousTemp = temperature;
                boolean previousCharging = charging;
                
                batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                temperature = temp / 10f;
                
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                              status == BatteryManager.BATTERY_STATUS_FULL;
                
                // Reads the same extra as batteryLevel, so here level always equals batteryLevel.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                
                // A cycle is counted on the move from below 100 to 100 while charging.
                // previousLevel is 0 before the first reading, so a first broadcast already at 100
                // while charging counts no cycle.
                if (previousLevel > 0 && previousLevel < 100 && level == 100 && charging) {
                    cycleAddCount++;
                    saveStats();
                }
                
                // Unlike refreshHealth, a broadcast while not charging leaves chargingMode as it
                // was.
                if (charging) {
                    int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                    if ((plugged & BatteryManager.BATTERY_PLUGGED_USB) != 0) {
                        chargingMode = ChargingMode.NORMAL;
                    } else if ((plugged & BatteryManager.BATTERY_PLUGGED_AC) != 0) {
                        chargingMode = ChargingMode.FAST;
                    } else if ((plugged & BatteryManager.BATTERY_PLUGGED_WIRELESS) != 0) {
                        chargingMode = ChargingMode.WIRELESS;
                    }
                }
                
                // Runs after the fields are updated, so the record and the estimate both see the
                // new reading. estimateHealth runs and saves the stats on every broadcast.
                addTempRecord();
                estimateHealth();
                applySmartCharge();
                
                if (listener != null) {
                    boolean batteryChanged = previousLevel != batteryLevel;
                    // The comparison is only against the previous broadcast. A temperature that
                    // moves 0.3 per broadcast never passes 0.5, so it notifies nothing unless the
                    // level or charging state also changes.
                    boolean tempChanged = Math.abs(previousTemp - temperature) > 0.5f;
                    boolean chargingChanged = previousCharging != charging;
                    
                    if (batteryChanged || tempChanged || chargingChanged) {
                        listener.onBatteryUpdate(batteryLevel, temperature, charging);
                    }
                }
                
                Log.d("BatteryHealthManager", "电池状态更新: 电量=" + batteryLevel + "%, 温度=" + temperature + "°C, 充电中=" + charging);
            }
        }
    }
}
