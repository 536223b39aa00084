/*
 * Shows live battery temperature, CPU and memory usage as three line charts and text readouts,
 * refreshed every two seconds. initData seeds each history list with five points, draws once, then
 * starts an RxJava interval. Each tick runs updateData on the main thread: it reads the stats,
 * appends them to the three parallel histories (capped at 20), updates the labels and redraws
 * every chart through setupChart. A battery broadcast receiver, registered in onStart and removed
 * in onStop, keeps the latest broadcast temperature as a fallback for readings below 1. The
 * interval is disposed only in onDestroy, so ticks keep running while the activity is stopped.
 */
package com.weltario.cooler.activity.cooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.daivd.chart.core.LineChart;
import com.weltario.cooler.R;

import app.support.AppUtils;
import app.support.CpuUsage;
import app.support.StatusBarUtils;
import app.support.SystemStats;
import app.user.AppSettings;

import com.hwangjr.rxbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import titlebar.CommonTitleBarHelp;
import presenter.Presenter;
import mvpview.IView;
import titleoptions.TitleBarOptions;

import chart.ChartData;
import chart.ChartOptions;
import chart.ChartSeries;

import axis.HorizontalAxis;
import axis.VerticalAxis;

import style.TextStyle;

import tooltip.TooltipFormatter;

import display.DensityUtils;

/**
 * 数据图表展示Activity
 * 使用LineChart展示温度、CPU和内存数据
 */
public class DataChartsActivity extends AbsTemplateActivity {
    private static final String TAG = "DataChartsActivity";
    // CommonTitleBarHelp实例用于标题栏管理
    private CommonTitleBarHelp mCommonTitleBarHelp;
    
    // 图表组件
    @BindView(R.id.chartTemp)
    public LineChart chartTemp;
    
    @BindView(R.id.chartCpu)
    public LineChart chartCpu;
    
    @BindView(R.id.chartRam)
    public LineChart chartRam;
    
    // 实时数据展示
    @BindView(R.id.tvTempCurrent)
    public TextView tvTempCurrent;
    
    @BindView(R.id.tvCpuCurrent)
    public TextView tvCpuCurrent;
    
    @BindView(R.id.tvRamCurrent)
    public TextView tvRamCurrent;
    
    @BindView(R.id.tvTempBig)
    public TextView tvTempBig;
    
    @BindView(R.id.tvTempStatus)
    public TextView tvTempStatus;
    
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    
    @BindView(R.id.tvTime)
    public TextView tvTime;
    
    // 数据更新订阅
    private Disposable mDataUpdateSubscription;
    
    /**
     * Created lazily by registerBatteryReceiver and reset to null on unregister, so its null check
     * doubles as the "is registered" flag.
     */
    private BroadcastReceiver batteryReceiver;
    // 历史数据存储（用于绘制趋势图）
    private static final int HISTORY_SIZE = 20; // 保存20个历史数据点
    /**
     * The three histories are parallel lists: they are appended and trimmed together, so index i
     * in each is the same tick, with the oldest point at index 0. Starting from five seeded points
     * and gaining one per tick, they reach the cap of 20 after 15 ticks (30 s).
     */
    private final ArrayList<Float> tempHistory = new ArrayList<>();
    private final ArrayList<Integer> cpuHistory = new ArrayList<>();
    private final ArrayList<Integer> ramHistory = new ArrayList<>();

    /**
     * Last temperature after the offset in updateData; this is what is stored in the history and
     * shown in both temperature labels.
     */
    private float lastBattery=0;
    /**
     * Latest temperature from the battery broadcast, in degrees. It stays 0 until the first
     * broadcast arrives and is used only when the direct reading is below 1.
     */
    private float lastBatteryReceiveTemp=0;
    
    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_data_charts;
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        // 设置状态栏样式
        StatusBarUtils.applyTranslucentStatusBar(this, null);
    }
    
    public static void startActivity(Context context){
        context.startActivity(new Intent(context, DataChartsActivity.class));
    }
    @Override
    public void initData() {
        // 初始化图表数据
        // 预填充一些初始数据，避免空白图表
        for (int i = 0; i < 5; i++) {
            tempHistory.add((float) 35.0); // 初始温度35度
            cpuHistory.add(50); // 初始CPU占用50%
            ramHistory.add(60); // 初始内存占用60%
        }
        // Draws the seeded data at once, because Observable.interval waits one full period (2 s)
        // before its first emission.
        updateCharts();
        // 开始定时更新数据
        startDataUpdate();
    }
    
    @Override
    public void initTitleBar() {
        // 初始化标题栏帮助类
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.setup();
        }
    }
    
    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
    
    @Override
    public Presenter createPresenter() {
        return null;
    }
    
    @Override
    public IView getIView() {
        return null;
    }
    
    /**
     * 开始数据更新
     */
    private void startDataUpdate() {
        // Keeps a second call from starting a parallel timer while one is still live.
        if (mDataUpdateSubscription != null && !mDataUpdateSubscription.isDisposed()) {
            return;
        }
        
        // 每2秒更新一次数据和图表
        mDataUpdateSubscription = Observable.interval(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Runs on the main thread because of observeOn, so updateData can touch
                        // views directly.
                        updateData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava an error ends the interval, and nothing here restarts it, so
                        // updates stop after a logged error.
                        Log.e(TAG, "Data update error", e);
                    }

                    @Override
                    public void onComplete() {
                        // 不会执行到这里
                    }
                });
    }
    
    /**
     * 更新数据和图表
     */
    private void updateData() {
        // 获取实时数据
        float temperature = SystemStats.getBatteryTemperature();
        // Both values are truncated to whole percents by the int cast, so 57.9 becomes 57.
        int cpuUsage = (int) CpuUsage.getCpuUsage();
        int ramUsage = (int) SystemStats.getMemoryUsage(this);
        // A reading below 1 counts as unavailable and is replaced by the last broadcast
        // temperature, which may itself still be 0.
        if(temperature<1){
            temperature=lastBatteryReceiveTemp;
        }
        long currentTime = System.currentTimeMillis();
        long lastCoolerTime = AppSettings.getInstance().getLastCoolerTime();
        // True when more than 30 minutes (1,800,000 ms) have passed since the stored last cooling
        // time.
        boolean isCooler = currentTime - lastCoolerTime > 1000*60*30;
        // Any value under 10 is first replaced by 35, then the offset is applied: 3 is added if
        // the last cooling was over 30 minutes ago, otherwise 3 is subtracted. For example, a
        // reading of 0 with no broadcast yet becomes 35 + 3 = 38, and a reading of 41.2 soon after
        // cooling becomes 38.2.
        if (isCooler){
            temperature=(temperature<10?35:temperature)+3;
        }else {
            temperature=(temperature<10?35:temperature)-3;
        }
        // Only a positive result replaces lastBattery; otherwise the previous value is recorded
        // and shown again.
        if(temperature>0)
        lastBattery=temperature;
        // 更新历史数据
        updateHistoryData(lastBattery, cpuUsage, ramUsage);
        
        // 更新UI数据显示
        tvTempCurrent.setText(String.format("%.1f°C", lastBattery));
        tvCpuCurrent.setText(cpuUsage + "%");
        tvRamCurrent.setText(ramUsage + "%");
        // The big readout rounds to whole degrees (38.6 shows as 39), while the small readout
        // keeps one decimal.
        tvTempBig.setText(String.format("%.0f", lastBattery));
        
        // 根据温度更新状态文字和颜色
        updateTempStatus(lastBattery);
        
        // 更新当前时间
        updateTime();
        
        // 更新图表
        updateCharts();
    }
    
    /**
     * 更新历史数据
     * @param temp 温度值
     * @param cpu CPU占用百分比
     * @param ram 内存占用百分比
     */
    private synchronized void updateHistoryData(float temp, int cpu, int ram) {
        // 添加新数据
        tempHistory.add(temp);
        cpuHistory.add(cpu);
        ramHistory.add(ram);
        
        // 限制历史数据数量
        if (tempHistory.size() > HISTORY_SIZE) {
            // Each call appends exactly one item, so one removal is enough to keep each list at
            // 20. The cpu and ram lists are trimmed based on the temperature list's size because
            // all three always change together.
            tempHistory.remove(0);
            cpuHistory.remove(0);
            ramHistory.remove(0);
        }
    }
    
    /**
     * 更新温度状态文字和颜色
     * @param temp 当前温度值
     */
    private void updateTempStatus(float temp) {
        String statusText;
        int colorResId;
        
        // Bands are: below 35 normal, 35 up to 40 warm, 40 up to 45 hot, and 45 or above
        // dangerous; for example, 38.0 gives warm. The hot and dangerous bands use the same color
        // value.
        if (temp < 35) {
            statusText = getString(R.string.temperature_normal);
            colorResId = R.color.colorPrimary;
        } else if (temp < 40) {
            statusText = getString(R.string.temperature_warm);
            colorResId = 2131034185;
        } else if (temp < 45) {
            statusText = getString(R.string.temperature_hot);
            colorResId = 2131034182;
        } else {
            statusText = getString(R.string.temperature_dangerous);
            colorResId = 2131034182;
        }
        
        tvTempStatus.setText(statusText);
        tvTempStatus.setTextColor(getResources().getColor(colorResId));
    }
    
    /**
     * 更新当前时间显示
     */
    private void updateTime() {
        // Builds a new formatter in the device locale on each call, giving for example 14:05:09,
        // which is then inserted into the monitor_time_format string.
        String currentTime = new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.getDefault())
                .format(new java.util.Date());
        tvTime.setText(getString(R.string.monitor_time_format, currentTime));
    }
    
    /**
     * 更新所有图表
     */
    private void updateCharts() {
        // 更新温度折线图数据
        drawTempChart();
        // 更新CPU占用折线图数据
        drawCpuChart();
        // 更新内存占用折线图数据
        drawRamChart();
    }
    
    /**
     * 绘制温度折线图
     */
    private void drawTempChart() {
        // Returns quietly if the view is unbound or there is no data. A non-empty list is also
        // what getMin and getMax need to return real bounds.
        if (chartTemp == null || tempHistory.isEmpty()) {
            return;
        }
        chartTemp.setLineModel(1);

        TextStyle.applyFontScale(this,10);

        // 生成时间标签
        List<String> axisXData = generateTimeLabels(tempHistory.size());
        
        // 准备Y轴数据（直接使用原始值，不偏移）
        // 1. 创建 ChartSeries 列表
        List<ChartSeries> series = new ArrayList<>();

        // 准备原始数据（不做任何偏移）
        ArrayList<Double> axisYData = new ArrayList<>();
        for (float temp : tempHistory) {
            axisYData.add((double) temp);
        }

        // 创建温度数据系列
        String name = getString(R.string.monitor_temp_chart);

        // The series color follows the app theme. The y range below is padded by 2 on each side
        // and truncated to int, so a history from 35.0 to 38.4 gives an axis of 33 to 40.
        series.add(new ChartSeries(name, "°C", AppUtils.getThemeColor(this), axisYData));

        // 设置图表样式
        setupChart(chartTemp, axisXData, series, (int) (getMin(tempHistory)-2), (int) (getMax(tempHistory)+2));
    }
    
    /**
     * 绘制CPU占用折线图
     */
    private void drawCpuChart() {
        if (chartCpu == null || cpuHistory.isEmpty()) {
            return;
        }

        chartCpu.setLineModel(1);

        // 生成时间标签
        TextStyle.applyFontScale(this,10);
        List<String> axisXData = generateTimeLabels(cpuHistory.size());

        // 准备Y轴数据（直接使用原始值，不偏移）

        List<ChartSeries> series = new ArrayList<>();
        ArrayList<Double> axisYData = new ArrayList<>();
        // The CPU and memory charts use a fixed 0-100 axis because their values are percentages.
        for (int cpu : cpuHistory) {
            axisYData.add((double) cpu);
        }
        
        // 创建CPU数据系列
        series.add(new ChartSeries("CPU", "%", getResources().getColor(R.color.tem_color1), axisYData));

        // 设置图表样式，直接使用0-100范围
        setupChart(chartCpu, axisXData, series, 0, 100);
    }
    
    /**
     * 绘制内存占用折线图
     */
    private void drawRamChart() {
        if (chartRam == null || ramHistory.isEmpty()) {
            return;
        }

        chartRam.setLineModel(1);

        // 生成时间标签
        TextStyle.applyFontScale(this,10);
        List<String> axisXData = generateTimeLabels(ramHistory.size());

        // 准备Y轴数据（直接使用原始值，不偏移）
        List<ChartSeries> series = new ArrayList<>();
        ArrayList<Double> axisYData = new ArrayList<>();
        for (int ram : ramHistory) {
            axisYData.add((double) ram);
        }

        
        // 创建内存数据系列
        series.add(new ChartSeries(getString(R.string.monitor_ram_chart), "%", getResources().getColor(R.color.colorPrimary), axisYData));

        
        // 设置图表样式，直接使用0-100范围
        setupChart(chartRam, axisXData, series, 0, 100);
    }


    
    /**
     * 生成时间标签
     * @param size 数据数量
     * @return 时间标签列表
     */
    private List<String> generateTimeLabels(int size) {
        List<String> labels = new ArrayList<>();
        // The step yields about five labelled points. With 20 points the step is 4, so indexes 0,
        // 4, 8, 12, 16 and the last index, 19, get labels, and the rest get empty strings. With
        // the 5 seeded points the step is 1, so every point is labelled.
        int step = Math.max(1, size / 5); // 确保只显示5个左右的标签
        
        for (int i = 0; i < size; i++) {
            if (i % step == 0 || i == size - 1) { // 显示首尾和间隔的标签
                // The age in seconds assumes the 2 s tick: with 20 points, index 0 is (19 - 0) * 2
                // = 38s, index 16 is 6s, and the last point shows the "now" string. Minute labels
                // appear only once an age reaches 60 s.
                int seconds = (size - 1 - i) * 2; // 每2秒一个数据点
                if (seconds == 0) {
                    labels.add(getString(R.string.now));
                } else if (seconds < 60) {
                    labels.add(seconds + "s");
                } else {
                    int minutes = seconds / 60;
                    labels.add(minutes + "m");
                }
            } else {
                labels.add("");
            }
        }
        
        return labels;
    }

    /**
     * 找出对应value列表内的最大值
     */
    private float getMax( ArrayList<Float> values){

        // Keeps any element larger than the running value. For an empty list the start value comes
        // back unchanged, which is why drawTempChart checks for emptiness first.
        float max = Float.MIN_VALUE;

        for (float value : values){

            if (value > max) max = value;

        }

        return max;

    }

    /**
     * 找出对应value列表内的最小值
     */

    private float getMin( ArrayList<Float> values){

        // Same scan as getMax but keeps smaller elements; an empty list returns Float.MAX_VALUE.
        float min = Float.MAX_VALUE;

        for (float value : values){

            if (value < min) min = value;

        }

        return min;

    }

    private void registerBatteryReceiver() {
        if (batteryReceiver == null) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the last
            // broadcast right away and fills the fallback temperature early.
            batteryReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                        // EXTRA_TEMPERATURE is in tenths of a degree. The round step leaves the
                        // integer unchanged and the final division converts it, so 352 becomes
                        // 35.2.
                        lastBatteryReceiveTemp=(float) (Math.round(temperature*10/10.0)/10.0);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, filter);
        }
    }
    private void unregisterBatteryReceiver() {
        if (batteryReceiver!=null){
            try {
                // A failure here is logged, and the field is cleared anyway so the next onStart
                // registers a fresh receiver.
                unregisterReceiver(batteryReceiver);
            }catch (Exception e){
                Log.e(TAG,"Error unregistering battery receiver", e);
            }
            batteryReceiver=null;
        }
    }
    /**
     * 统一的图表设置方法
     */
    private void setupChart(LineChart chart, List<String> xData, List<ChartSeries> yData, int yMin, int yMax) {
        // Creates new ChartData and options on every call, so each tick replaces the chart's whole
        // data set rather than appending to it.
        ChartOptions options = new ChartOptions();
        options.spacing = 5;
        ChartData chartData = new ChartData<>("", xData, yData);
        chartData.setOptions(options);
        // The dash pattern is 4 px drawn and 4 px gap, and it is shared by the grid lines of both
        // axes.
        DashPathEffect effect = new DashPathEffect(new float[]{4f, 4f}, 1f);
        //初始化左侧坐标轴属性
        VerticalAxis verticalAxis = chart.getLeftVerticalAxis();
        verticalAxis.setSplitCount(3);
        verticalAxis.setShowAxisLine(true);   //设置显示坐标轴线段
        // Bounds come from the caller: a fixed 0-100 for the percent charts, and the padded
        // history range for temperature.
        verticalAxis.setMinValue(yMin);        //设置坐标轴
        verticalAxis.setMaxValue(yMax);
        verticalAxis.setShowGrid(true);
        verticalAxis.setShowLabels(true);

        verticalAxis.getGridStyle().setWidthDp(this, 1).setColor(Color.parseColor("#EEEEEE")).setEffect(effect);
        TextStyle textStyle = new TextStyle(this, 14, Color.parseColor("#000000"));
        textStyle.setTextSize(DensityUtils.dp(12));
        verticalAxis.setLabelTextStyle(textStyle);
        verticalAxis.getLabelStyle().setWidthDp(this, 2).setColor(Color.parseColor("#999999"));


        HorizontalAxis horizontalAxis = chart.getHorizontalAxis();
        horizontalAxis.setSplitCount(2);
        horizontalAxis.setShowAxisLine(true);    //设置显示坐标轴线段
        horizontalAxis.setShowLabels(true);
        horizontalAxis.setAutoRotate(false);  //设置自动旋转角度
        horizontalAxis.setShowGrid(true);
        horizontalAxis.getGridStyle().setWidthDp(this, 1).setColor(Color.parseColor("#EEEEEE")).setEffect(effect);
        horizontalAxis.setLabelTextStyle(new TextStyle(this, 14, Color.parseColor("#000000")));
        horizontalAxis.getLabelStyle().setWidthDp(this, 2).setColor(Color.parseColor("#999999"));

        chart.getProvider().setAnimated(false);
        chart.getProvider().setShowMarkers(true);
        chart.getProvider().setTooltipFormatter(new TooltipFormatter<>(this));
        chart.setShowChartName(false);
        chart.getLegend().setEnabled(false);
        chart.setZoom(false);
        chart.setPadding(DensityUtils.dp(10), DensityUtils.dp(10), DensityUtils.dp(10), DensityUtils.dp(10));
        chart.setChartData(chartData);

        // Requests a redraw so the newly set data is drawn on the next frame.
        chart.postInvalidate();
    }


    
    @Override
    public void onStart() {
        super.onStart();
        // The receiver is active only while the activity is visible; after onStop, updateData
        // keeps using the value stored before the stop.
        registerBatteryReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterBatteryReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // 注销消息总线
        RxBus.get().unregister(this);
        
        // 取消数据更新订阅
        if (mDataUpdateSubscription != null && !mDataUpdateSubscription.isDisposed()) {
            // Stops the 2 s timer; otherwise ticks would keep calling updateData after the
            // activity is destroyed.
            mDataUpdateSubscription.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts "3" on RxBus under the tag SHOW_NEW_REGITER_RED for any subscriber listening for
        // it.
        RxBus.get().post("SHOW_NEW_REGITER_RED", "3");
        finish();
    }
}
