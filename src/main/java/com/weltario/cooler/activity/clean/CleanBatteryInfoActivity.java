/*
 * Shows live battery details and an estimate of the remaining run time, and counts the running
 * apps. initData registers a receiver for ACTION_BATTERY_CHANGED. Its handler fills temperature,
 * voltage, health, technology, design capacity and remaining charge, then recomputes the time
 * estimate, which onResume also refreshes. At the same time it binds CoreService once usage-stats
 * access is granted; without access it sends the user to the usage-access settings page and
 * retries in onActivityResult. The connection makes this activity the service's listener and
 * starts a process scan, whose result arrives in onScanCompleted.
 */
package com.weltario.cooler.activity.clean;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.AppProcessInfo;
import com.weltario.cooler.service.CoreService;
import com.weltario.cooler.widget.ArcProgressBar;

import java.util.List;

import app.support.StatusBarUtils;

import presenter.Presenter;

import mvpview.IView;

import titlebar.CommonTitleBarHelp;

public class CleanBatteryInfoActivity extends AbsTemplateActivity implements CoreService.OnProcessActionListener {
    private String                            TAG = "CleanBatteryInfoActivity";
    private CommonTitleBarHelp                mCommonTitleBarHelp;
    @BindView(R.id.tv_hour)
    public  TextView                          tvHour;
    @BindView(R.id.tv_minute)
    public  TextView                          tvMinute;
    @BindView(R.id.tv_running_apps)
    public  TextView                          tvRunningApps;
    @BindView(R.id.tv_battery_voltage)
    public  TextView                          tvBatteryVoltage;
    @BindView(R.id.tv_battery_total)
    public  TextView                          tvBatteryTotal;
    @BindView(R.id.tv_battery)
    public  TextView                          tvBattery;
    @BindView(R.id.tv_battery_helth)
    public  TextView                          tvBatteryHelth;
    @BindView(R.id.tv_battery_type)
    public  TextView                          tvBatteryType;
    @BindView(R.id.tv_battery_temp)
    public  TextView                          tvBatteryTemp;
    @BindView(R.id.arcProgressBar)
    public  ArcProgressBar                    arcProgressBar;
    /**
     * Registered in startBroadCast and unregistered in onDestroy. ACTION_BATTERY_CHANGED is a
     * sticky broadcast, so registering delivers the current battery state at once and the views
     * fill without waiting for a change.
     */
    private BroadcastReceiver                 mBroadcastReceiver                  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();//先判断是否是自己需要的广播
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Level defaults to 0 when the extra is absent, which makes the remaining charge
                // computed below 0 as well.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);//获取电量;
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
                // Temperature arrives in tenths of a degree Celsius and voltage in millivolts.
                // Both default to -1 when absent and are passed to the formatters unchanged.
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

                tvBatteryTemp.setText(formatTemperature(CleanBatteryInfoActivity.this, temperature));
                tvBatteryVoltage.setText(getBatteryVoltText(CleanBatteryInfoActivity.this, voltage));
                applyBatteryHealth(CleanBatteryInfoActivity.this, health);
                tvBatteryType.setText(technology);
                // getBatteryCapacity returns a double, so the text reads like "4000.0mAH", or
                // "0.0mAH" when the reflective lookup fails.
                tvBatteryTotal.setText(getBatteryCapacity(context)+"mAH");
                // Remaining charge is the design capacity times the level fraction, truncated:
                // 4000 mAh at level 57 gives (int)(4000 * 0.57) = 2280. level/100.0f forces float
                // division; integer level/100 would be 0 for every level below 100.
                int remainCapacity=(int)(getBatteryCapacity(context)*(level/100.0f));
                tvBattery.setText(remainCapacity+"mAH");
                // Each battery change also refreshes the arc gauge and the hour/minute estimate.
                getBatteryRemainingMinutes();
            }
        }

    };
    private CoreService                       mCoreService;
    /**
     * Set from bindService's return value. onDestroy unbinds only when it is true, because
     * unbinding a connection that was never bound throws.
     */
    private boolean                           isMemeryConnected;
    private static final int                  DEFAULT_CHARGING_VOLTAGE_MICRO_VOLT = 5000000;
    private ServiceConnection                 memeryConnection                    = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Casts the binder to CoreService.ProcessServiceBinder. The listener is set before
            // scanRunProcess so that the scan callbacks reach this activity.
            setCoreService(CleanBatteryInfoActivity.this, ((CoreService.ProcessServiceBinder) iBinder).getService());
            getCoreService(CleanBatteryInfoActivity.this).setOnActionListener(CleanBatteryInfoActivity.this);
            //开启扫描进程
            getCoreService(CleanBatteryInfoActivity.this).scanRunProcess();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Removes this activity as listener while the service reference is still held, then
            // clears the reference.
            getCoreService(CleanBatteryInfoActivity.this).setOnActionListener(null);
            setCoreService(CleanBatteryInfoActivity.this, null);
        }
    };

    private String getBatteryVolt(int i) {
        // Converts millivolts to volts with three decimals: 4123 becomes "4.123 V".
        return String.format("%.3f V", i / 1000.0d);
    }
    private String getMaxChargingMicroVolt(int i) {
        // Converts microvolts to volts with one decimal: 5000000 becomes "5.0 V".
        return String.format("%.1f V", i / 1000000.0d);
    }
    private String getMaxChargingMicroAmp(int i) {
        // Converts microamps to amps with one decimal: 1500000 becomes "1.5 A".
        return String.format("%.1f A", i / 1000000.0d);
    }
    private String getTemperature(int i) {
        // Converts tenths of a degree to degrees: 325 becomes "32.5 ℃".
        return String.format("%.1f ℃", i / 10.0d);
    }
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Only a CommonTitleBarHelp gets setupTitleBar; any other helper type is left as the base
        // class configured it.
        if (this.mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            this.mCommonTitleBarHelp = (CommonTitleBarHelp) this.mAbsTitleBarHelp;
        }
        if (this.mCommonTitleBarHelp != null) {

            this.mCommonTitleBarHelp.setupTitleBar();
        }
    }

    @Override
    public void initView(Bundle bundle) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
        arcProgressBar.setUpdateDate(getString(R.string.txt_current_battery));
        // The gauge range of 0 to 100 matches the percentage read from BATTERY_PROPERTY_CAPACITY
        // in getBatteryRemainingMinutes.
        arcProgressBar.setMaxProgress(100);
    }

    private boolean hasPermission() {
        boolean inavg = false;
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts as granted,
        // so MODE_DEFAULT and MODE_IGNORED both lead to the settings page.
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                getPackageName() );
        if (mode == AppOpsManager.MODE_ALLOWED) {
            inavg = true;
        } else {
            inavg = false;
        }
        return inavg;
    }

    private void startKillRunningApps() {
        if (hasPermission()) {
            // BIND_AUTO_CREATE starts the service if it is not running. The process scan begins
            // only when onServiceConnected runs.
            isMemeryConnected = bindService(new Intent(this, CoreService.class), memeryConnection, Context.BIND_AUTO_CREATE);
        } else {
            // onActivityResult checks for request code 10 to retry the bind after the user returns
            // from the usage-access screen.
            startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 10);
        }
    }

    /**
     * These static accessors let the anonymous ServiceConnection read and write mCoreService
     * through an explicit activity argument.
     */
    public static CoreService getCoreService(CleanBatteryInfoActivity activity) {
        return activity.mCoreService;
    }

    public static void setCoreService(CleanBatteryInfoActivity activity, CoreService service) {
        activity.mCoreService = service;
    }

    /**
     * Maps BatteryManager health constants to string resources. A value that matches no case
     * leaves the previous text in place.
     */
    private void getHealth(int health) {
        switch (health) {
            //good
            case BatteryManager.BATTERY_HEALTH_GOOD:
                tvBatteryHelth.setText(R.string.battery_health_good);
                break;
            case BatteryManager.BATTERY_HEALTH_COLD:
                tvBatteryHelth.setText(R.string.battery_health_cold);
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                tvBatteryHelth.setText(R.string.battery_health_unknown);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                tvBatteryHelth.setText(R.string.battery_health_overheat);
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                tvBatteryHelth.setText(R.string.battery_health_dead);
                break;
            //过压
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                tvBatteryHelth.setText(R.string.battery_health_over_voltage);
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                tvBatteryHelth.setText(R.string.battery_health_unspecified_failure);
                break;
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
    @Override
    public void initData() {
        // The receiver is registered before the bind, so the battery views fill even when usage
        // access is not yet granted.
        startBroadCast();
        startKillRunningApps();
    }
    /**
     * description:注册广播
     */
    private void startBroadCast() {
        IntentFilter filter = new IntentFilter();
        //电池电量变化广播
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Stays registered until onDestroy, so battery updates keep arriving while the activity is
        // paused.
        registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Static wrappers let the receiver's anonymous class reach the private formatters, with the
     * activity passed in explicitly.
     */
    public static String getBatteryVoltText(CleanBatteryInfoActivity activity, int batteryVolt) {
        return activity.getBatteryVolt(batteryVolt);
    }

    public static void applyBatteryHealth(CleanBatteryInfoActivity activity, int health) {
        activity.getHealth(health);
    }

    public static String formatTemperature(CleanBatteryInfoActivity activity, int temperature) {
        return activity.getTemperature(temperature);
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_battery_info;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; only whether access is now granted matters. When it is, this
        // binds the service and also opens CleaningActivity with TYPE 1000, the same screen the
        // clean buttons open.
        if (requestCode == 10 && hasPermission()) {
            isMemeryConnected = bindService(new Intent(this, CoreService.class), memeryConnection, Context.BIND_AUTO_CREATE);
            Intent intent = new Intent(this, CleaningActivity.class);
            intent.putExtra("TYPE", 1000);
            startActivity(intent);
        }
    }

    @OnClick({R.id.iv_title_left, R.id.tv_clean_battery, R.id.tv_clean_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_clean_battery:
            // Both clean buttons fall through to the same CleaningActivity launch with TYPE 1000.
            case R.id.tv_clean_all:
                Intent intent = new Intent(CleanBatteryInfoActivity.this, CleaningActivity.class);
                intent.putExtra("TYPE",1000);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done by startBroadCast in initData.
        stopBroadCast();
        if (memeryConnection != null && isMemeryConnected) {
            unbindService(memeryConnection);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the gauge and the estimate on every return to the foreground, not only on
        // battery broadcasts.
        getBatteryRemainingMinutes();
    }

    /**
     * 功能描述: 通过系统接口获取手机电池的容量
     */
    public double getBatteryCapacity(Context context) {
        Object mPowerProfile = null;
        double batteryCapacity = 0;
        try {
            // PowerProfile is an internal platform class reached through reflection. Any failure,
            // such as a missing class, a blocked method or a different return type, is caught and
            // the method returns 0.
            mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);

            // The cast to double unboxes the Double that invoke returns; a different return type
            // throws ClassCastException, which the catch also handles.
            batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity")
                    .invoke(mPowerProfile);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return batteryCapacity;
    }

    /**
     * 读取电池属性，并以剩余电荷量与瞬时电流估算剩余可用时间
     */
    public void getBatteryRemainingMinutes() {
        BatteryManager batteryManager = (BatteryManager) this.getSystemService(Context.BATTERY_SERVICE);
        // 剩余电量
        int batteryCapacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // 剩余电荷量
        int batteryChargeCounter = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        // 电池剩余能量，单位:纳瓦时 (nWh)
        int batteryEnergyCounter = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER);
        // 瞬时电流(毫安)
        int batteryCurrentNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        // 平均电流(毫安)
        int batteryCurrentAverage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
        // 充电状态
        int batteryStatus = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
        Log.d(TAG, "剩余电量百分比 batteryCapacity: " + batteryCapacity);
        Log.d(TAG, "当前剩余容量(mAH) batteryChargeCounter: " + batteryChargeCounter);
        Log.d(TAG, "当前剩余能量(nWH) batteryEnergyCounter: " + batteryEnergyCounter);
        Log.d(TAG, "瞬时电流(mA)  batteryCurrentNow: " + batteryCurrentNow);
        Log.d(TAG, "平均电流(mA)  batteryCurrentAverage: " + batteryCurrentAverage);
        // BATTERY_PROPERTY_CAPACITY is the charge percentage, shown both as the arc and as its
        // score.
        arcProgressBar.setProgress(batteryCapacity);
        arcProgressBar.setScoreProgress(batteryCapacity);

        // getIntProperty returns Integer.MIN_VALUE when a property is unsupported, and a zero
        // current would divide to infinity. In either case the previously shown hours and minutes
        // stay.
        if (batteryCurrentNow == 0 || batteryCurrentNow == Integer.MIN_VALUE) {
            return;
        }
        // 剩余电荷量除以瞬时电流，换算为秒
        float mAh = (batteryChargeCounter * 1.0f) / Math.abs(batteryCurrentNow) * 1.0f;
        // Despite its name, this holds seconds: 6.0 hours times 3600 is 21600.
        int hoursLeftByChargeCounter = (int) (mAh * 3600);

        long hours = hoursLeftByChargeCounter / (3600);

        // Takes the seconds left within the current hour, in whole minutes: 8100 seconds gives 2
        // hours and (8100 % 3600) / 60 = 15 minutes.
        long minutes = hoursLeftByChargeCounter % (3600) / 60;

        tvHour.setText(hours + "");
        tvMinute.setText(minutes + "");

    }

    @Override
    public void onCleanStarted(Context context) {

    }
    @Override
    public void onScanStarted(Context context) {

    }
    @Override
    public void onScanProgressUpdated(Context context, int current, int max, long size, String packageName) {

    }
    @Override
    public void onScanCompleted(Context context, List<AppProcessInfo> runningAppProcessInfoList) {
        // Called by CoreService when the scan started in onServiceConnected finishes; the list
        // size is shown as the number of apps draining the battery.
        tvRunningApps.setText(runningAppProcessInfoList.size()+" APPs正在耗电");
    }
    @Override
    public void onCleanCompleted(Context context, long cacheSize) {

    }
    /**
     * description:停止广播
     */
    private void stopBroadCast() {
        unregisterReceiver(mBroadcastReceiver);
    }
}
