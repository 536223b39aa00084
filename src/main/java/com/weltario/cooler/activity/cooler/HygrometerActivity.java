/*
 * Shows relative humidity as a whole-number value with a status text, colour and icon. initData
 * looks for the device's relative-humidity sensor. If one exists, it registers a listener whose
 * readings pass through refreshHumidityUi into updateHumidityDisplay, and onDestroy unregisters
 * it. Otherwise estimateHumidity reads the sticky battery broadcast once and picks a random value
 * in a band chosen by battery temperature, shown through the same display method. lastHumidity
 * holds the latest value from either source. The back key posts an RxBus event before closing,
 * while the on-screen back button only finishes.
 */
package com.weltario.cooler.activity.cooler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;

import com.hwangjr.rxbus.RxBus;

import titlebar.CommonTitleBarHelp;

import app.support.StatusBarUtils;
import app.support.ViewTinter;

import presenter.Presenter;
import mvpview.IView;
import titleoptions.TitleBarOptions;

/**
 * 湿度计
 * 优先读取湿度传感器，没有传感器时通过电池温度估算湿度
 */
public class HygrometerActivity extends AbsTemplateActivity {

    private static final String TAG = HygrometerActivity.class.getSimpleName();

    @BindView(2131231037)
    public TextView tvValue;
    @BindView(2131231036)
    public TextView tvStatus;
    @BindView(2131231035)
    public TextView tvDes;
    @BindView(2131231033)
    public ImageView ivIcon;
    @BindView(2131231034)
    public ImageView ivStatus;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    // 传感器
    private SensorManager sensorManager;
    /**
     * Null when the device has no humidity sensor; onDestroy uses this to decide whether a
     * listener was registered.
     */
    private Sensor humiditySensor;

    // 最近一次的湿度值
    private float lastHumidity = -1;

    // 传感器事件监听器
    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            float f = event.values[0];
            HygrometerActivity.this.lastHumidity = f;
            HygrometerActivity.refreshHumidityUi(HygrometerActivity.this, f);
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * 估算湿度（当设备没有湿度传感器时使用）
     * 根据电池温度估算环境湿度
     */
    private void estimateHumidity() {
        // Takes the battery temperature from the sticky broadcast (tenths of a degree, so 280
        // becomes 28.0) and picks a random value in that temperature's band. A missing broadcast
        // or any exception shows the status string and "--". A broadcast without the extra reads
        // 0, which falls into the under-15 band.
        try {
            Intent batteryStatus = registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            if (batteryStatus != null) {
                int temp = batteryStatus.getIntExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 0);
                float tempC = temp / 10f;

                // 根据温度估算湿度（模拟）
                float estimatedHumidity;
                // Math.random returns a value in [0, 1), so each upper bound is never reached,
                // e.g. a factor of 0.5 gives 30 + 7.5 = 37.5.
                if (tempC < 15) {
                    estimatedHumidity = 30 + (float) (Math.random() * 15); // 30-45%
                } else if (tempC < 25) {
                    estimatedHumidity = 40 + (float) (Math.random() * 25); // 40-65%
                } else if (tempC < 35) {
                    estimatedHumidity = 50 + (float) (Math.random() * 25); // 50-75%
                } else {
                    estimatedHumidity = 35 + (float) (Math.random() * 20); // 35-55%
                }

                lastHumidity = estimatedHumidity;
                updateHumidityDisplay(estimatedHumidity);
                // Replaces the description initData set just before this call, so only this text
                // stays visible after an estimate.
                tvDes.setText(2131755571);
            } else {
                tvStatus.setText(2131755863);
                tvValue.setText("--");
            }
        } catch (Exception e) {
            tvStatus.setText(2131755863);
            tvValue.setText("--");
        }
    }

    /**
     * 更新湿度显示
     */
    private void updateHumidityDisplay(float humidity) {
        // Rounds half up to a whole number, e.g. 37.5 shows as "38".
        tvValue.setText(String.format("%.0f", humidity));

        String status;
        int colorRes;
        int iconRes;

        // Bands are under 20, 20 to under 40, 40 to under 70, 70 to under 85, and 85 or more; a
        // boundary value goes to the higher band, e.g. 40 falls in the third. The top band reuses
        // the second band's colour and the first band's icon.
        if (humidity < 20) {
            status = getString(2131755566);
            colorRes = 2131034181;
            iconRes = 2131165764;
        } else if (humidity < 40) {
            status = getString(2131755563);
            colorRes = 2131034182;
            iconRes = 2131165765;
        } else if (humidity < 70) {
            status = getString(2131755565);
            colorRes = 2131034178;
            iconRes = 2131165766;
        } else if (humidity < 85) {
            status = getString(2131755564);
            colorRes = 2131034185;
            iconRes = 2131165767;
        } else {
            status = getString(2131755568);
            colorRes = 2131034182;
            iconRes = 2131165764;
        }

        tvStatus.setText(status);
        tvStatus.setTextColor(ContextCompat.getColor(this, colorRes));
        ivStatus.setImageResource(iconRes);
    }

    /**
     * Entry point the sensor listener uses to reach the private display method.
     */
    public static void refreshHumidityUi(HygrometerActivity activity, float humidity) {
        activity.updateHumidityDisplay(humidity);
    }

    @Override
    public void initTitleBar() {
        // setUp runs only when the base helper is a CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            mCommonTitleBarHelp.setUp();
        }
    }

    /**
     * Unlike the back key, this button finishes without posting the RxBus event.
     */
    @OnClick({2131231032})
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public int getChildContentLayoutRes() {
        return 2131427409;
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
        // 尝试获取湿度传感器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no such sensor, which selects the
        // estimate branch below.
        humiditySensor = sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);

        if (humiditySensor != null) {
            // 有湿度传感器
            tvDes.setText(2131755570);
            // SENSOR_DELAY_NORMAL keeps the update rate low enough for a value that changes
            // slowly.
            sensorManager.registerListener(sensorEventListener, humiditySensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            // 没有湿度传感器，使用估算方式
            tvDes.setText(2131755572);
            estimateHumidity();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
        
        View rootView = findViewById(R.id.root);
        // The gradient is applied only when the layout contains a view with the root id.
        if (rootView != null) {
            ViewTinter.applyDefaultGradient(rootView);
        }
    }

    @Override
    public void onBackPressed() {
        // The event is posted before super so it goes out before the activity finishes.
        RxBus.get().post("SHOW_NEW_REGITER_RED", "3");
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消传感器监听
        if (humiditySensor != null) {
            // sensorManager is always set when humiditySensor is non-null, because both are
            // assigned in initData.
            sensorManager.unregisterListener(sensorEventListener);
        }
    }

    /**
     * Takes no extras; everything shown is worked out inside the activity.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HygrometerActivity.class));
    }
}
