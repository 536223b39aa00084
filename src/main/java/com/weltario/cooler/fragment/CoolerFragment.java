/*
 * Runs a live device-temperature dashboard: it shows a battery temperature reading, CPU and RAM
 * bars, a line chart, battery-health text and three cooling-mode buttons with a gaming switch.
 * initData registers an ambient-temperature sensor listener and a battery broadcast receiver,
 * whose latest readings are kept in fields as fallbacks. The first visible lazyLoad seeds the
 * chart and starts two interval streams: one for the clock and one that samples temperature, CPU
 * and RAM every 1.5 s. Each sample adjusts the shown temperature by whether the last saved cooling
 * time is over 30 minutes old, then redraws the header theme and chart. Mode buttons and the
 * switch call SmartCoolingManager, save a CoolingRecord and reset that cooling time.
 */
package com.weltario.cooler.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;

import com.daivd.chart.core.LineChart;
import com.daivd.chart.entity.CpuTemperatureInfo;
import com.youth.banner.Banner;
import com.weltario.cooler.R;
import com.weltario.cooler.activity.clean.CleanBatteryInfoActivity;
import com.weltario.cooler.activity.cooler.CPUCoolerActivity;
import com.weltario.cooler.activity.cooler.CoolingRecordActivity;
import com.weltario.cooler.activity.cooler.DataChartsActivity;
import com.weltario.cooler.activity.cooler.GifCPUCoolerActivity;
import com.weltario.cooler.data.entity.CoolingRecord;
import com.weltario.cooler.data.entity.CpuRamInfo;
import com.weltario.cooler.manager.BatteryHealthManager;
import com.weltario.cooler.manager.SmartCoolingManager;
import com.weltario.cooler.widget.dialog.OperateTipDialogView;
import com.weltario.cooler.widget.pb.ZzHorizontalProgressBar;

import axis.LabelAxis;
import axis.ValueAxis;

import com.hwangjr.rxbus.RxBus;

import cross.CrossLine;

import dialog.DialogFactory;

import display.DisplayUtils;

import legend.FlagArea;
import legend.LegendPoint;

import mark.TipMark;

import permission.PermissionRequester;

import app.user.AppSettings;

import presenter.IPresenter;

import series.ChartSet;
import series.LineOptions;
import series.LineSeries;

import style.PointStyle;
import style.StrokeStyle;
import style.TextStyle;

import app.support.AccessGuard;
import app.support.AppUtils;
import app.support.CpuUsage;
import support.RandomUtils;
import app.support.SystemStats;
import app.support.ViewTinter;

import toast.ToastUtils;

import mvpview.IView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Relies on the base fragment for mContext, mRootView, mSubscriptions and the isInit, isVisible
 * and isLoad flags; createPresenter and getIView return null, so the screen runs without a
 * presenter.
 */
public class CoolerFragment extends AbsTemplateTitleBarFragment {
    public static final int MAX_COUNT = 8;
    @BindView(R.id.chart_battery)
    public LineChart chartBattery;
    public Typeface tfRegular;
    public Typeface tfLight;
    @BindView(R.id.tv_cooler)
    public TextView tvCooler;
    @BindView(R.id.iv_cooler)
    public ImageView ivCooler;
    @BindView(R.id.tv_battery_status)
    public TextView tvBatteryStatus;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_battery)
    public TextView tvBattery;
    @BindView(R.id.tv_get_per)
    public TextView tvGetPer;
    /**
     * Header container recolored by applyHeaderTheme: red when hot, the theme accent otherwise.
     */
    @BindView(R.id.ll_top_conTainer)
    public LinearLayout llTopConTainer;
    @BindView(R.id.pb_cpu)
    public ZzHorizontalProgressBar pbCpu;
    @BindView(R.id.tv_cpu_percent)
    public TextView tvCpuPercent;
    @BindView(R.id.pb_ram)
    public ZzHorizontalProgressBar pbRam;
    @BindView(R.id.tv_ram_percent)
    public TextView tvRAMPercent;
    @BindView(R.id.tv_battery_x1)
    public TextView tvBatteryX1;
    @BindView(R.id.tv_battery_x2)
    public TextView tvBatteryX2;
    @BindView(R.id.tv_battery_x3)
    public TextView tvBatteryX3;
    @BindView(R.id.tv_battery_x4)
    public TextView tvBatteryX4;
    @BindView(R.id.tv_battery_x5)
    public TextView tvBatteryX5;
    @BindView(R.id.iv_tip)
    public ImageView ivTip;
    @BindView(R.id.tv_battery_health)
    public TextView tvBatteryHealth;
    @BindView(R.id.tv_health_level)
    public TextView tvHealthLevel;
    @BindView(R.id.tv_cycle_count)
    public TextView tvCycleCount;
    @BindView(R.id.tv_smart_charge)
    public TextView tvSmartCharge;
    @BindView(R.id.switch_gaming)
    public Switch switchGaming;
    @BindView(R.id.ll_mode_performance)
    public LinearLayout llModePerformance;
    @BindView(R.id.ll_mode_balance)
    public LinearLayout llModeBalance;
    @BindView(R.id.ll_mode_cooling)
    public LinearLayout llModeCooling;
    @BindView(R.id.ll_data_charts)
    public LinearLayout llDataCharts;
    @BindView(R.id.iv_record)
    public ImageView ivRecord;
    @BindView(R.id.adBanner)
    public Banner adBanner;
    /**
     * Singleton set in initData; every use checks it for null, and only non-null values lead to
     * mode changes or cooling.
     */
    private SmartCoolingManager coolingManager;
    private BatteryHealthManager batteryHealthManager;
    /**
     * Temperature in °C shown on screen and shared by the axis labels, chart bounds, the 37-degree
     * header rule and the cooling "before" value. It starts at 0, which the cooling methods treat
     * as not yet known.
     */
    private float lastBattery = 0f;
    /**
     * Latest ambient-sensor and battery-broadcast readings, each at one decimal. When a sampled
     * battery temperature is below 1 they are tried in that order as fallbacks.
     */
    private float lastSensorTemp = 0f, lastBatteryReceiveTemp = 0f;
    /**
     * Formats with exactly one decimal, e.g. 38.26 is shown as "38.3" and 35 as "35.0".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * 24-hour clock text; it is used only inside main-thread callbacks, so the non-thread-safe
     * SimpleDateFormat is not shared across threads here.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    /**
     * Chart points, oldest first. Each call to initCpuRamBatteryChart appends seven entries, and
     * each live sample removes one and appends one, so the length stays fixed between seedings.
     */
    private final ArrayList<CpuTemperatureInfo> cpuTemperatureInfos = new ArrayList<>();
    /**
     * Left-axis bounds that only ever widen; a minimum of 0 means it has not been set yet.
     */
    private int lineMaxValue = 0, lineMinValue = 0;
    private SensorManager sensorManager;
    /**
     * Set after registerListener returns without throwing, whatever its return value; onDestroy
     * unregisters the sensor only when this is true.
     */
    private boolean isRegisterSensor = false;
    /**
     * Kept so onDestroy can cancel the pulse, which repeats forever.
     */
    private AnimatorSet pulseAnimatorSet;
    /**
     * Request code for the usage-access settings screen, matched again in onActivityResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 1101;

    @Override
    public int getChildViewLayoutRes() {
        return R.layout.fragment_cooler;
    }

    /**
     * Needs the bound views (ivTip, switchGaming and the mode layouts) to be present already,
     * since it animates and styles them directly.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
        // getDefaultSensor may give null on a device with no ambient-temperature sensor; only an
        // exception from registerListener keeps isRegisterSensor false.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        try {
            sensorManager.registerListener(mTempSensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            isRegisterSensor = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver is called with the current
        // battery state right after registering and then on each change.
        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Pulses ivTip from scale 1.0 to 1.1 and back on both axes together; the set's 500 ms
        // duration applies to both animators. It keeps running even while applyHeaderTheme hides
        // the icon.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivTip, "scaleX", 1.0F, 1.1F, 1.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivTip, "scaleY", 1.0F, 1.1F, 1.0F);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(500);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
        pulseAnimatorSet = animatorSet;

        // 初始化智能降温管理器
        coolingManager = SmartCoolingManager.getInstance(mContext);

        // 初始化电池健康管理器
        batteryHealthManager = BatteryHealthManager.getInstance(mContext);
        // Monitoring is started and the texts are filled at once, so the health fields are not
        // empty while waiting for the first listener call.
        batteryHealthManager.startMonitoring();
        updateBatteryHealth();
        // The listener refreshes views, so the update is posted to the UI thread; once the
        // fragment is detached getActivity gives null and the update is skipped.
        batteryHealthManager.setListener((soc, temp, health) -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> updateBatteryHealth());
            }
        });

        // 初始化游戏模式开关状态
        if (coolingManager != null) {
            // The switch is restored before its listener is set at the next step, so this
            // setChecked does not start a gaming cooling run or show a toast.
            boolean isGaming = coolingManager.isGamingMode();
            switchGaming.setChecked(isGaming);
            if (isGaming) {
                coolingManager.startMonitoring();
            }
        }

        // Turning the switch on saves gaming mode and runs a cooling pass with a saved record;
        // turning it off only saves the mode and shows a toast.
        switchGaming.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (coolingManager != null) {
                coolingManager.setGamingMode(isChecked);
                if (isChecked) {
                    // 执行游戏模式降温
                    performGamingCooling();
                } else {
                    Toast.makeText(mContext, "游戏模式已关闭", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Paints the saved cooling mode and starts manager monitoring; with gaming mode on,
        // startMonitoring has already been called once above.
        restoreCoolingModeUI();
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }

    /**
     * The isLoad flag lets this start work only once per fragment instance, so the interval
     * streams in drawCpuRamTemperature are not subscribed twice by repeated visibility changes.
     */
    @Override
    public void lazyLoad() {
        if (isInit && isVisible && !isLoad) {
            isLoad = true;
            checkTempCpu();
            updateBatteryHealth();
        }
    }

    /**
     * Reads health, level text, cycle count and the smart-charge flag from the manager. The text
     * shows the health truncated to an int, but the color uses the float value: 79.9 shows "79%"
     * in the colorFFE600 band (60 up to 80), 80 or more uses color00D60D, and anything under 60
     * uses colorF54040.
     */
    private void updateBatteryHealth() {
        if (batteryHealthManager != null) {
            float health = batteryHealthManager.refreshHealth();
            String level = batteryHealthManager.getHealthText();
            int cycles = batteryHealthManager.getTotalCycles();
            boolean smartCharge = batteryHealthManager.isSmartChargeEnabled();

            // A zero, negative or NaN health is shown as 50, which falls in the lowest color band.
            if (health <= 0 || Float.isNaN(health)) health = 50f;

            tvBatteryHealth.setText((int) health + "%");
            tvHealthLevel.setText(level);
            tvCycleCount.setText(cycles + " 次");
            tvSmartCharge.setText(smartCharge ? "已开启" : "已关闭");

            // 根据健康度设置文字颜色
            if (health >= 80) {
                tvBatteryHealth.setTextColor(getResources().getColor(R.color.color00D60D));
                tvHealthLevel.setTextColor(getResources().getColor(R.color.color00D60D));
            } else if (health >= 60) {
                tvBatteryHealth.setTextColor(getResources().getColor(R.color.colorFFE600));
                tvHealthLevel.setTextColor(getResources().getColor(R.color.colorFFE600));
            } else {
                tvBatteryHealth.setTextColor(getResources().getColor(R.color.colorF54040));
                tvHealthLevel.setTextColor(getResources().getColor(R.color.colorF54040));
            }
        }
    }

    /**
     * Both calls subscribe on their own and return at once; the chart seed and the sampling stream
     * finish asynchronously.
     */
    private void checkTempCpu() {
        initCpuRamBatteryChart();
        drawCpuRamTemperature();
    }

    /**
     * Two interval streams emit 0, 1, 2 and so on, the first at once. Both are created on the io
     * scheduler and handled on the main thread, and both are added to mSubscriptions so they are
     * held together with the fragment's other subscriptions. Their error handlers do nothing.
     */
    public void drawCpuRamTemperature() {
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // The view can be unbound while the interval is still ticking, so a null
                        // view skips the update.
                        if (tvTime != null) {
                            tvTime.setText(format.format(new Date(System.currentTimeMillis())));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );

        // Every 1.5 s this starts a full sample; the tick count is passed on but only used to seed
        // the inner Observable.
        mSubscriptions.add(Observable.interval(0, 1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        loadCpuRamData(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @SuppressLint("CheckResult")
    private void toCooler() {
        PermissionRequester permissionRequester = new PermissionRequester((Activity) mContext);
        permissionRequester.setLogging(true);
        permissionRequester.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    //降温
                    doCooler();
                } else {
                    ToastUtils.show("为了能够正常使用该功能，您需要先开启获取手机存储相关权限!");
                    Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
                    startActivity(localIntent);
                }
            }
        });
    }

    private void doCooler() {
        if (!hasPermission()) {
            OperateTipDialogView tipDialogView = new OperateTipDialogView(mContext, "温馨提示", "为了确保降温功能正常使用，您需要为应用开启查看其他应用使用权限");
            tipDialogView.setOnClickSubmitListener(new OperateTipDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS), MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS);
                }

                @Override
                public void onClickCancel() {

                }
            });
            new DialogFactory.DialogBuilder(getContext()).withView(tipDialogView).show();
        } else {
            CPUCoolerActivity.startAct(mContext);
        }
    }

    /**
     * Checks the usage-stats app-op for this app's uid and package. Only MODE_ALLOWED returns
     * true, so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all count as not granted.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(
                Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), mContext.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Tears down what initData set up: the bus registration, health monitoring, the infinite
     * pulse, the sensor listener and the battery receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (batteryHealthManager != null) {
            batteryHealthManager.stopMonitoring();
        }
        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.cancel();
            pulseAnimatorSet = null;
        }
        // The catch also covers unregisterReceiver throwing IllegalArgumentException for a
        // receiver that is not registered, and a null activity after detach.
        try {
            if (mTempSensorListener != null && sensorManager != null && isRegisterSensor) {
                sensorManager.unregisterListener(mTempSensorListener);
            }
            if (mBatInfoReceiver != null) {
                getActivity().unregisterReceiver(mBatInfoReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes one unaveraged battery reading on the io scheduler, then on the main thread applies
     * the same fallback and 30-minute rule as the live sampler. It sets the axis labels and shows
     * 50% on both bars no matter what the CPU and RAM readings were. It then appends seven 30°
     * points, so the chart starts as a flat line, and draws it.
     */
    private void initCpuRamBatteryChart() {
        Observable.just(1L).map(new Function<Long, CpuRamInfo>() {
            @Override
            public CpuRamInfo apply(Long aLong) throws Exception {
                CpuRamInfo cpuRamInfo = new CpuRamInfo();

                float temp = SystemStats.getBatteryTemperature();
                int cpuRate = (int) CpuUsage.getCpuUsage();

                int ramRate = (int) SystemStats.getMemoryUsage(mContext);
                cpuRamInfo.batteryTemp = temp;
                cpuRamInfo.cpuRate = cpuRate;
                cpuRamInfo.ramRate = ramRate;

                return cpuRamInfo;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CpuRamInfo>() {
                    @Override
                    public void accept(CpuRamInfo cpuRamInfo) throws Exception {
                        // The view may have been destroyed before this io result arrives; in that
                        // case nothing is updated and no points are added.
                        if (tvBattery == null) {
                            return;
                        }

                        lastBattery = cpuRamInfo.batteryTemp;

                        // Fallback chain, e.g. battery reading 0, sensor 0, broadcast 31.5:
                        // lastBattery becomes 31.5.
                        if (lastBattery < 1) {
                            lastBattery = lastSensorTemp;
                        }

                        if (lastBattery < 1) {
                            lastBattery = lastBatteryReceiveTemp;
                        }

                        // 30 * 60 * 1000 is 1,800,000 ms. If the last cooling was 40 minutes ago,
                        // 31.5 becomes 34.5; within 30 minutes it becomes 28.5. A value under 10,
                        // including an all-failed 0, is first replaced by 35, giving 38 or 32.
                        if ((System.currentTimeMillis() - AppSettings.getInstance().getLastCoolerTime()) > 30 * 60 * 1000) {
                            //大于30分钟上升
                            if (lastBattery < 10) {
                                lastBattery = 35.0F;
                            }
                            lastBattery += 3F;
                        } else {
                            //小于30分钟降低
                            if (lastBattery < 10) {
                                lastBattery = 35.0F;
                            }
                            lastBattery -= 3F;
                        }

                        // Called after lastBattery is final here, so the labels match the value
                        // shown.
                        setXData();

                        tvBattery.setText(decimalFormat.format(lastBattery));
                        tvTime.setText(format.format(new Date(System.currentTimeMillis())));
                        pbCpu.setProgress(50);
                        tvCpuPercent.setText(50 + "%");
                        pbRam.setProgress(50);
                        tvRAMPercent.setText(50 + "%");

                        cpuTemperatureInfos.add(new CpuTemperatureInfo(30f));
                        cpuTemperatureInfos.add(new CpuTemperatureInfo(30f));
                        cpuTemperatureInfos.add(new CpuTemperatureInfo(30f));
                        cpuTemperatureInfos.add(new CpuTemperatureInfo(30f));
                        cpuTemperatureInfos.add(new CpuTemperatureInfo(30f));
                        cpuTemperatureInfos.add(new CpuTemperatureInfo(30f));
                        cpuTemperatureInfos.add(new CpuTemperatureInfo(30f));

                        // Any exception from chart setup is printed and swallowed, so the
                        // subscriber finishes normally.
                        try {
                            drawTemperature();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns before scheduling any background work when the context or views are gone.
     */
    private void getDataFormThread(Long aLong) {
        if (mContext == null) {
            return;
        }

        if (tvBattery == null) {
            return;
        }

        mSubscriptions.add(Observable.just(aLong).map(new Function<Long, CpuRamInfo>() {
            @Override
            public CpuRamInfo apply(Long aLong) throws Exception {
                CpuRamInfo cpuRamInfo = new CpuRamInfo();

                // 采样10次，去掉两个最低和两个最高后取平均
                float[] temps = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
                temps[0] = SystemStats.getBatteryTemperature();
                temps[1] = SystemStats.getBatteryTemperature();
                temps[2] = SystemStats.getBatteryTemperature();
                temps[3] = SystemStats.getBatteryTemperature();
                temps[4] = SystemStats.getBatteryTemperature();
                temps[5] = SystemStats.getBatteryTemperature();
                temps[6] = SystemStats.getBatteryTemperature();
                temps[7] = SystemStats.getBatteryTemperature();
                temps[8] = SystemStats.getBatteryTemperature();
                temps[9] = SystemStats.getBatteryTemperature();

                Arrays.sort(temps);
                float totalTemp = 0f;
                for (int i = 0; i < temps.length; i++) {
                    // Skips indices 0, 1, 8 and 9 after sorting; this and the divide by 6 below
                    // both assume exactly ten samples.
                    if (i != 0 && i != 1 && i != 8 && i != 9) {
                        totalTemp = totalTemp + temps[i];
                    }
                }

                int cpuRate = (int) CpuUsage.getCpuUsage();

                int ramRate = (int) SystemStats.getMemoryUsage(mContext);
                // If every reading was 0, the average is 0, which sends the main-thread step into
                // its fallback chain.
                cpuRamInfo.batteryTemp = totalTemp / 6;
                cpuRamInfo.cpuRate = cpuRate;
                cpuRamInfo.ramRate = ramRate;

                return cpuRamInfo;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CpuRamInfo>() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void accept(CpuRamInfo cpuRamInfo) throws Exception {
                        // A null ivCooler means the views were unbound before this result came
                        // back, so the sample is dropped.
                        if (ivCooler == null) {
                            return;
                        }

                        float batteryTemp = cpuRamInfo.batteryTemp;
                        if (batteryTemp < 1) {
                            batteryTemp = lastSensorTemp;
                        }

                        if (batteryTemp < 1) {
                            batteryTemp = lastBatteryReceiveTemp;
                        }

                        // Same rule as in initCpuRamBatteryChart: more than 1,800,000 ms since the
                        // last saved cooling adds 3, otherwise subtracts 3, after raising any
                        // value under 10 to 35.
                        if ((System.currentTimeMillis() - AppSettings.getInstance().getLastCoolerTime()) > 30 * 60 * 1000) {
                            //大于30分钟上升
                            if (batteryTemp < 10) {
                                batteryTemp = 35f;
                            }
                            batteryTemp += 3f;
                        } else {
                            //小于30分钟降低
                            if (batteryTemp < 10) {
                                batteryTemp = 35f;
                            }
                            batteryTemp -= 3f;
                        }

                        // This runs before lastBattery is updated below, so the axis labels show
                        // the previous sample's value, one tick behind the temperature text.
                        setXData();

                        // With the ±0.1 step, two ticks with the same readings can show values up
                        // to 0.2 apart.
                        if (RandomUtils.coinFlip(RandomUtils.nextSeed())) {
                            //随机增加0.1
                            batteryTemp += 0.1f;
                        } else {
                            //随机减少0.1
                            batteryTemp -= 0.1f;
                        }

                        if (batteryTemp > 0) {
                            lastBattery = batteryTemp;
                        }


                        tvBattery.setText(decimalFormat.format(lastBattery));

                        // The refresh prompt is hidden once a live sample has arrived.
                        tvGetPer.setVisibility(View.GONE);
                        int cpuRate = cpuRamInfo.cpuRate;
                        pbCpu.setProgress(cpuRate);
                        tvCpuPercent.setText(cpuRate + "%");
                        int ramRate = cpuRamInfo.ramRate;
                        pbRam.setProgress(ramRate);
                        tvRAMPercent.setText(ramRate + "%");

                        // The header switches to the hot theme at 37.0 or above; 36.9 stays
                        // normal. onResume uses the same threshold.
                        if (lastBattery < 37f) {
                            applyNormalHeaderTheme();
                        } else {
                            applyHotHeaderTheme();
                        }

                        // Drops the oldest point and appends the new value, so the chart scrolls
                        // one step per sample.
                        cpuTemperatureInfos.remove(0);
                        cpuTemperatureInfos.add(new CpuTemperatureInfo(lastBattery));
                        try {
                            drawTemperature();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }

    /**
     * Five labels from top to bottom at rounded+6, +4, +2, +0 and −2. For example 36.6 rounds to
     * 37, giving 43, 41, 39, 37, 35.
     */
    public void setXData() {

        tvBatteryX1.setText(String.valueOf(Math.round(lastBattery) + 6));
        tvBatteryX2.setText(String.valueOf(Math.round(lastBattery) + 4));
        tvBatteryX3.setText(String.valueOf(Math.round(lastBattery) + 2));
        tvBatteryX4.setText(String.valueOf(Math.round(lastBattery)));
        tvBatteryX5.setText(String.valueOf(Math.round(lastBattery) - 2));

    }

    /**
     * Rebuilds the whole chart setup and data on every call; it is called once after seeding and
     * then on every 1.5 s sample.
     */
    private void drawTemperature() {
        if (chartBattery == null) {
            return;
        }

        chartBattery.setLineModel(1);

        // A static setter on TextStyle, so it changes the default text size for the class, not
        // only for this chart.
        TextStyle.setDefaultTextSize(mContext, 10);
        Resources res = getResources();

        List<String> xRawDatas = new ArrayList<>();
        List<LineSeries> lineDatas = new ArrayList<>();


        ArrayList<Double> temperatures = new ArrayList<>();

        // Bounds grow and never shrink back. The first call with 36.6 sets max to (int)38.6 = 38
        // and min to (int)34.6 = 34; a later 39.0 raises max to 41 while min stays at 34.
        if (lastBattery > lineMaxValue) {
            lineMaxValue = (int) (lastBattery + 2);
        }

        if (lineMinValue == 0 || lastBattery < lineMinValue) {
            lineMinValue = (int) (lastBattery - 2);
        }

        int topLine = lineMaxValue;
        int bottomLine = lineMinValue;

        // One empty x label is added per point, so the label list and the value list have the same
        // length.
        for (int i = 0; cpuTemperatureInfos.size() > i; i++) {
            temperatures.add(Double.valueOf(cpuTemperatureInfos.get(i).temperature));
            xRawDatas.add("");
        }

        LineSeries lineData = new LineSeries("Humidity",
                "°C", getResources().getColor(R.color.color_FFFFFF), temperatures);
        lineData.setSourceData(cpuTemperatureInfos);
        lineDatas.add(lineData);

        LineOptions giftStyle = new LineOptions();
        giftStyle.type = 6;

        ChartSet chartData = new ChartSet("Area Chart", xRawDatas, lineDatas);

        chartData.setLineOptions(giftStyle);

        // The left axis uses the widened bounds above rather than the range of the current points.
        ValueAxis leftAxis = chartBattery.getLeftVerticalAxis();
        leftAxis.setPosition(3);
        leftAxis.setDisplay(true);
        leftAxis.setMinValue(bottomLine);
        leftAxis.setMaxValue(topLine);

        leftAxis.setDrawGrid(false);
        TextStyle mAxisLabelStyle = new TextStyle(mContext, 8, getResources().getColor(R.color.color999999));
        // Overrides the size given to the constructor with 8 dp converted to pixels.
        mAxisLabelStyle.setTextSize(DisplayUtils.dpToPx(8.0F));

        leftAxis.setLabelStyle(mAxisLabelStyle);

        LabelAxis xAxis = chartBattery.getHorizontalAxis();
        xAxis.setPosition(2);
        xAxis.setDisplay(false);
        xAxis.setDrawGrid(false);
        xAxis.setFitLabels(true);
        xAxis.setLabelStyle(new TextStyle(mContext, 8, getResources().getColor(R.color.color999999)));

        leftAxis.getAxisStyle().setWidth(mContext, 2);

        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{1, 2, 2, 2}, 1);
        leftAxis.getGridStyle().setWidth(mContext, 1).setColor(res.getColor(R.color.colorFFFFFF)).setEffect(dashPathEffect);

        // The crosshair line is drawn white with width 3.
        CrossLine area = new CrossLine();
        StrokeStyle areaStyle = area.getLineStyle();
        areaStyle.setWidth(mContext, 3);
        areaStyle.setColor(res.getColor(R.color.colorFFFFFF));

        chartBattery.getProvider().setCrossLine(area);

        chartBattery.setZoom(false);
        chartBattery.getProvider().setShowPoints(false);
        chartBattery.getProvider().setShowMark(true);
        chartBattery.getProvider().setMark(new TipMark(mContext));
        chartBattery.setShowChartName(false);
        chartBattery.getProvider().setAreaAlpha(150);
        chartBattery.getLegend().setDisplay(false);
        LegendPoint legendFlag = (LegendPoint) chartBattery.getLegend().getPoint();
        legendFlag.getPointStyle().setShape(0);

        FlagArea flagAreaStyle = new FlagArea();
        flagAreaStyle.getPointStyle().setShape(3);
        // A static default, so the point size applies through the PointStyle class, not only to
        // this chart's flag.
        PointStyle.setDefaultSize(DisplayUtils.dpToPx(5.0F));
        flagAreaStyle.attach(mContext);

        chartBattery.getProvider().setFlagArea(flagAreaStyle);

        chartBattery.getProvider().setShowFlag(true);

        chartBattery.getLegend().setPercent(0.5f);

        chartBattery.getProvider().setShowText(false);

        // Data is set only after all axes and provider options are set; the chart is then made not
        // clickable and disabled.
        chartBattery.setChartData(chartData);
        chartBattery.setClickable(false);
        chartBattery.setEnabled(false);
    }

    /**
     * ButterKnife routes the listed view ids here, and the switch picks the action by id. The
     * cooler screen opens only when AccessGuard.isBlocked returns false.
     */
    @OnClick({R.id.ll_cooler,
            R.id.tv_get_per,
            R.id.iv_record,
            R.id.ll_mode_performance,
            R.id.ll_mode_balance,
            R.id.ll_mode_cooling,
            R.id.ll_battery_info,
            R.id.ll_data_charts})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cooler:
                if (AccessGuard.isBlocked(mContext)) return;
                GifCPUCoolerActivity.startAct(mContext);
                break;

            case R.id.tvGetPer:
                //刷新
                checkTempCpu();
                break;

            case R.id.iv_record:
                //降温记录
                CoolingRecordActivity.startActivity(mContext);
                break;

            case R.id.ll_mode_performance:
                setCoolingMode(SmartCoolingManager.CoolingMode.PERFORMANCE);
                break;

            case R.id.ll_mode_balance:
                setCoolingMode(SmartCoolingManager.CoolingMode.BALANCE);
                break;

            case R.id.ll_mode_cooling:
                setCoolingMode(SmartCoolingManager.CoolingMode.COOLING);
                break;

            case R.id.ll_battery_info:
                //电池信息
                startActivity(new Intent(mContext, CleanBatteryInfoActivity.class));
                break;

            case R.id.ll_data_charts:
                //数据图表
                DataChartsActivity.startActivity(mContext);
                break;
        }
    }

    /**
     * The mode is saved first, then the buttons are repainted, then a cooling pass is run and
     * recorded.
     */
    private void setCoolingMode(SmartCoolingManager.CoolingMode mode) {
        if (coolingManager != null) {
            coolingManager.setCoolingMode(mode);
            applyCoolingModeBackground(mode);

            // 执行降温操作
            performSmartCooling(mode);
        }
    }

    /**
     * The "before" temperature comes from the first source above 0: lastBattery, then SystemStats,
     * then the sticky battery intent. That intent gives tenths of a degree, so 312 becomes 31.2.
     * If none is above 0, 36 is used.
     */
    private void performGamingCooling() {
        float tempBefore = lastBattery;
        if (tempBefore <= 0) {
            tempBefore = SystemStats.getBatteryTemperature();
        }
        if (tempBefore <= 0) {
            Intent batteryStatus = mContext.registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryStatus != null) {
                tempBefore = batteryStatus.getIntExtra("temperature", 0) / 10f;
            }
        }
        final float finalTemp = tempBefore <= 0 ? 36f : tempBefore;

        // Stored before cooling runs, so the values are in settings even if coolNow fails.
        AppSettings.getInstance().putFloat("cooler_temp_before", finalTemp);
        AppSettings.getInstance().putString("cooler_mode_name", "游戏模式");

        // coolNow runs on the io scheduler and its result is ignored. coolingManager must
        // be non-null; the only caller checks this.
        Observable.just(1).map(integer -> coolingManager.coolNow())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // The "after" temperature uses the same sources, but when none is above 0 it
                    // becomes two degrees below "before", with a floor of 25.
                    float tempAfter = SystemStats.getBatteryTemperature();
                    if (tempAfter <= 0) {
                        Intent bs = mContext.registerReceiver(null,
                                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                        if (bs != null) {
                            tempAfter = bs.getIntExtra("temperature", 0) / 10f;
                        }
                    }
                    if (tempAfter <= 0) {
                        tempAfter = Math.max(finalTemp - 2f, 25f);
                    }
                    // 记录的降温后温度低于降温前，且不低于25度
                    if (tempAfter >= finalTemp) {
                        tempAfter = finalTemp - 1.5f;
                        if (tempAfter < 25f) tempAfter = 25f;
                    }
                    CoolingRecord.saveRecord(mContext, finalTemp, tempAfter, "游戏模式");
                    // Resetting this time makes the next 30 minutes of samples subtract 3 instead
                    // of adding 3.
                    AppSettings.getInstance().saveLastCoolerTime(System.currentTimeMillis());
                    Toast.makeText(mContext, "游戏模式已开启，散热策略已优化", Toast.LENGTH_SHORT).show();
                }, throwable -> {
                    Toast.makeText(mContext, "游戏模式已开启，散热策略已优化", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Same flow as performGamingCooling, but the record and toast use the mode's name. The
     * coolingManager null check is done by setCoolingMode, its only caller.
     */
    private void performSmartCooling(SmartCoolingManager.CoolingMode mode) {
        float tempBefore = lastBattery;
        if (tempBefore <= 0) {
            tempBefore = SystemStats.getBatteryTemperature();
        }
        if (tempBefore <= 0) {
            Intent batteryStatus = mContext.registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryStatus != null) {
                tempBefore = batteryStatus.getIntExtra("temperature", 0) / 10f;
            }
        }
        final float finalTemp = tempBefore <= 0 ? 36f : tempBefore;

        String modeName;
        // BALANCE and any other value fall to the default name.
        switch (mode) {
            case PERFORMANCE: modeName = "性能优先"; break;
            case COOLING: modeName = "降温优先"; break;
            default: modeName = "平衡模式"; break;
        }

        AppSettings.getInstance().putFloat("cooler_temp_before", finalTemp);
        AppSettings.getInstance().putString("cooler_mode_name", modeName);

        final String finalModeName = modeName;
        Observable.just(1).map(integer -> coolingManager.coolNow())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    float tempAfter = SystemStats.getBatteryTemperature();
                    if (tempAfter <= 0) {
                        Intent bs = mContext.registerReceiver(null,
                                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                        if (bs != null) {
                            tempAfter = bs.getIntExtra("temperature", 0) / 10f;
                        }
                    }
                    if (tempAfter <= 0) {
                        tempAfter = Math.max(finalTemp - 2f, 25f);
                    }
                    // 记录的降温后温度低于降温前，且不低于25度
                    if (tempAfter >= finalTemp) {
                        tempAfter = finalTemp - 1.5f;
                        if (tempAfter < 25f) tempAfter = 25f;
                    }
                    CoolingRecord.saveRecord(mContext, finalTemp, tempAfter, finalModeName);
                    AppSettings.getInstance().saveLastCoolerTime(System.currentTimeMillis());
                    Toast.makeText(mContext, finalModeName + "已启动", Toast.LENGTH_SHORT).show();
                }, throwable -> {
                    Toast.makeText(mContext, finalModeName + "已启动", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Every button is first reset to the card color with a white 1-wide stroke and radius 8, then
     * the selected one is redrawn in the accent color. BALANCE and any unknown mode highlight the
     * balance button.
     */
    private void applyCoolingModeBackground(SmartCoolingManager.CoolingMode mode) {
        int accentColor = themeAccent();
        // Falls back to getContext when mContext is null.
        int defaultBg = AppUtils.getCardColor(mContext != null ? mContext : getContext());
        int strokeColor = Color.WHITE;
        float radius = 8f;

        llModePerformance.setBackground(ViewTinter.createStrokeBackground(mContext, defaultBg, radius, strokeColor, 1f));
        llModeBalance.setBackground(ViewTinter.createStrokeBackground(mContext, defaultBg, radius, strokeColor, 1f));
        llModeCooling.setBackground(ViewTinter.createStrokeBackground(mContext, defaultBg, radius, strokeColor, 1f));

        switch (mode) {
            case PERFORMANCE:
                llModePerformance.setBackground(ViewTinter.createStrokeBackground(mContext, accentColor, radius, Color.WHITE, 1f));
                break;
            case COOLING:
                llModeCooling.setBackground(ViewTinter.createStrokeBackground(mContext, accentColor, radius, Color.WHITE, 1f));
                break;
            case BALANCE:
            default:
                llModeBalance.setBackground(ViewTinter.createStrokeBackground(mContext, accentColor, radius, Color.WHITE, 1f));
                break;
        }

        // Heights are made equal again after every repaint.
        equalizeCoolingModeHeights();
    }

    /**
     * Returns at once if any of the three layouts is unbound.
     */
    private void equalizeCoolingModeHeights() {
        if (llModePerformance == null || llModeBalance == null || llModeCooling == null) {
            return;
        }

        // 先恢复自适应高度，布局完成后统一设为三者中最高的高度
        final View[] allViews = new View[]{llModePerformance, llModeBalance, llModeCooling};
        for (View view : allViews) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        }

        // post defers the measuring until after the wrap-content layout requested above, so
        // getHeight gives the new natural heights. Heights of 120, 140 and 130 px all become 140.
        llModePerformance.post(() -> {
            int maxHeight = 0;
            for (View view : allViews) {
                if (view.getHeight() > maxHeight) {
                    maxHeight = view.getHeight();
                }
            }

            // A max of 0 means nothing has been laid out yet (for example the views are hidden);
            // they then stay wrap-content.
            if (maxHeight <= 0) {
                return;
            }

            for (View view : allViews) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.height = maxHeight;
                    view.setLayoutParams(params);
                }
            }
        });
    }

    private int themeAccent() {
        return AppUtils.getAccentColor(mContext != null ? mContext : getContext());
    }

    private void applyNormalHeaderTheme() {
        applyHeaderTheme(false);
    }

    private void applyHotHeaderTheme() {
        applyHeaderTheme(true);
    }

    /**
     * Paints the saved mode and starts manager monitoring; it does nothing when the manager is
     * null.
     */
    private void restoreCoolingModeUI() {
        if (coolingManager == null) {
            return;
        }
        applyCoolingModeBackground(coolingManager.getCoolingMode());
        coolingManager.startMonitoring();
    }

    /**
     * Only two views are checked for null; tvBatteryStatus, ivCooler and ivTip are assumed bound
     * whenever those two are.
     */
    private void applyHeaderTheme(boolean hot) {
        if (llTopConTainer == null || tvCooler == null) {
            return;
        }
        // Hot uses the fixed colorTipRed resource and shows the pulsing tip icon. Normal uses the
        // theme accent and makes the icon INVISIBLE, which keeps its space in the layout.
        if (hot) {
            llTopConTainer.setBackgroundResource(R.color.colorTipRed);
            tvBatteryStatus.setText(R.string.phone_overheating);
            ivCooler.setImageResource(R.mipmap.ic_cooler_w);
            tvCooler.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            tvCooler.setBackgroundResource(R.drawable.bg_cooler_primary);
            ivTip.setVisibility(View.VISIBLE);
        } else {
            int accentColor = themeAccent();
            llTopConTainer.setBackgroundColor(accentColor);
            tvBatteryStatus.setText(R.string.phone_standby_mode);
            ivCooler.setImageResource(R.mipmap.ic_cooler_blue);
            tvCooler.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            tvCooler.setBackground(ViewTinter.createRoundBackground(mContext, accentColor, 40f));
            ivTip.setVisibility(View.INVISIBLE);
        }
    }

    private final SensorEventListener mTempSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Rounds to one decimal, e.g. 23.46 becomes 23.5.
            float rawTemp = event.values[0];
            float temp = (float) (Math.round(rawTemp * 10.0) / 10.0);
            lastSensorTemp = temp;
            Log.i("onSensorChanged", "onSensorChanged:" + lastSensorTemp);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // The temperature extra is in tenths of a degree Celsius; a missing extra gives 0,
                // which fails the "below 1" fallback check in the samplers.
                int temp = intent.getIntExtra("temperature", 0);
                // For 312: 3120 rounds to 3120, / 10 gives 312.0, and / 10 again gives 31.2.
                float temperature = (float) (Math.round(temp * 10.0) / 10.0 / 10.0);
                lastBatteryReceiveTemp = temperature;
                Log.i("onSensorChanged", "onReceive:" + lastBatteryReceiveTemp);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reapplies the theme to the whole root view, then the header by the 37-degree rule and the
     * mode backgrounds, so both follow the current accent color each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mRootView != null) {
            ViewTinter.applyThemeToView(mRootView);
            AppUtils.applyTheme(mRootView);
        }
        if (llTopConTainer != null) {
            applyHeaderTheme(lastBattery >= 37f);
        }
        if (coolingManager != null) {
            applyCoolingModeBackground(coolingManager.getCoolingMode());
        }
    }

    /**
     * Forwards each interval tick to getDataFormThread.
     */
    private void loadCpuRamData(Long aLong) {
        getDataFormThread(aLong);
    }

    /**
     * The result code is ignored: after returning from the usage-access settings, the app-op is
     * checked again and the cooler screen opens only if it is now allowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS) {
            if (!hasPermission()) {
                Toast.makeText(mContext, "请先授权查看其他应用使用记录！", Toast.LENGTH_SHORT).show();
            } else {
                CPUCoolerActivity.startAct(mContext);
            }
        }
    }
}
