/*
 * Shows a live temperature with a thermometer widget, a numeric value and a status band. initData
 * chooses the source: the ambient temperature sensor when the device has one, feeding
 * sensorEventListener; otherwise an RxJava poll of SystemStats.getBatteryTemperature every two
 * seconds. Both paths store the reading through the static setCurrentTemperature helper, then call
 * updateTemperatureDisplay and update the thermometer. The display maps the reading to one of four
 * bands with edges at 35, 40 and 45. onDestroy unregisters the sensor listener and disposes the
 * poll, and a back press posts an RxBus event before the screen closes.
 */
package com.weltario.cooler.activity.cooler;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.widget.battery.Thermometer;

import com.hwangjr.rxbus.RxBus;

import app.support.StatusBarUtils;
import app.support.SystemStats;
import app.support.ViewTinter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import titlebar.CommonTitleBarHelp;

import presenter.Presenter;

import mvpview.IView;

import titleoptions.TitleBarOptions;

public class CheckTempActivity extends AbsTemplateActivity {

    @BindView(2131230984)
    public TextView tvTitle;
    
    @BindView(2131230982)
    public TextView tvDes;
    
    @BindView(2131230981)
    public Thermometer thermometer;
    
    @BindView(2131230983)
    public TextView tvStatus;
    
    @BindView(2131230985)
    public TextView tvValue;
    
    @BindView(2131230980)
    public ImageView ivStatus;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    private SensorManager sensorManager;
    private Sensor temperatureSensor;
    /**
     * Last reading in °C, written only through setCurrentTemperature; it stays 0 until the first
     * reading arrives.
     */
    private float currentTemperature = 0;
    private boolean isSensorAvailable = false;
    private final static String TAG = CheckTempActivity.class.getSimpleName();

    /**
     * Assigned only on the fallback path, so it is null when the sensor exists; onDestroy checks
     * for that.
     */
    private DisposableObserver<Long> mDataUpdateSubscription;
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 1101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls the parent; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Starts the screen from any context with a plain intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CheckTempActivity.class);
        context.startActivity(intent);
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        // No title-bar options are supplied, and initTitleBar hides the bar.
        return null;
    }

    @Override
    public void initTitleBar() {
        // Only a CommonTitleBarHelp can be hidden; with any other helper the title bar is left as
        // it is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hideTitleBar();
        }
    }

    @Override
    public int getChildContentLayoutRes() {
        // Layout resource for the content area, inflated by the base activity.
        return 2131427388;
    }

    @Override
    public void initView(Bundle bundle) {

        StatusBarUtils.applyTranslucentStatusBar(this, null);

        // 为根布局着色
        View rootView = findViewById(R.id.root);
        // findViewById returns null when the layout has no view with this id, so the gradient is
        // applied only when that view exists.
        if (null != rootView) {
            ViewTinter.applyDefaultGradient(rootView);
        }

    }

    @OnClick({2131230979})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back button is handled; any other id falls through to the empty default.
            case com.weltario.cooler.R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 每 2 秒轮询备用温度源
     * （仅在 TYPE_AMBIENT_TEMPERATURE 不可用时使用）
     */
    private void initWithBackupTemp() {
        // interval emits its first tick after 2 000 ms, so the placeholder "--" stays visible for
        // about two seconds; observeOn moves each tick to the main thread so that views can be
        // updated.
        mDataUpdateSubscription = Observable.interval(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        float temp = SystemStats.getBatteryTemperature();
                        // Readings of zero or below are skipped, so the last good value stays on
                        // screen.
                        if (temp > 0) {
                            setCurrentTemperature(CheckTempActivity.this, temp);
                            showTemperatureDisplay(CheckTempActivity.this, temp);
                            thermometer.setTargetTemperature(temp);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {}

                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void initData() {
        Log.i("Sensor", "sensor initData");
        // getDefaultSensor returns null on devices without an ambient temperature sensor, and that
        // null selects the fallback path.
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        if (temperatureSensor != null) {
            isSensorAvailable = true;
            tvDes.setText(2131755226);
            // Readings arrive at the normal sensor rate until onDestroy unregisters the listener.
            sensorManager.registerListener(sensorEventListener, temperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            isSensorAvailable = false;
            tvDes.setText(2131755228);
            tvStatus.setText(2131755863);
            tvValue.setText("--");
            // Resets the thermometer to 0 until the first polled reading arrives.
            thermometer.setTargetTemperature(0);
            
            // 使用备用温度源
            initWithBackupTemp();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RxBus.get().unregister(this);
        // A non-null sensor means the listener was registered, so it is only unregistered in that
        // case.
        if (null != temperatureSensor) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        // Stops the poll so that later ticks cannot touch views after the screen is destroyed.
        if (mDataUpdateSubscription != null && !mDataUpdateSubscription.isDisposed()) {
            mDataUpdateSubscription.dispose();
        }
    }

    private SensorEventListener sensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {

            // Builds the BigDecimal from the float's exact binary value and rounds it half-up to
            // one decimal place, so 36.25 is stored as 36.3.
            BigDecimal bigDecimal = new BigDecimal(event.values[0]);
            CheckTempActivity.setCurrentTemperature(CheckTempActivity.this, bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());

            Log.i("Sensor", "sensor event.values[0]==>" + event.values[0]);

            // Shows the rounded stored value rather than the raw sensor value, so the text and the
            // thermometer match.
            CheckTempActivity.showTemperatureDisplay(CheckTempActivity.this, getCurrentTemperature(CheckTempActivity.this));
            thermometer.setTargetTemperature(getCurrentTemperature(CheckTempActivity.this));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * These static helpers take the activity explicitly; the parameter name hides the class name
     * inside their bodies.
     */
    public static void setCurrentTemperature(CheckTempActivity CheckTempActivity, float temperature){
        CheckTempActivity.currentTemperature = temperature;
    }

    public static float getCurrentTemperature(CheckTempActivity CheckTempActivity){
        return CheckTempActivity.currentTemperature;
    }

    public static void showTemperatureDisplay(CheckTempActivity CheckTempActivity, float temperature) {
        CheckTempActivity.updateTemperatureDisplay(temperature);
    }

    private void updateTemperatureDisplay(float temperature) {
        // Formats with one decimal place in the default locale, so 38 shows as "38.0", and some
        // locales use a comma as the separator.
        tvValue.setText(String.format("%.1f", temperature));
        String status;
        // The bands are half-open: 34.9 is in the first band, exactly 35 in the second, 40 in the
        // third, and 45 or more in the last.
        if (temperature < 35) {
            status = getString(2131755918);
            ivStatus.setImageResource(2131165766);
            tvStatus.setTextColor(getResources().getColor(2131034178));
        } else if (temperature < 40) {
            status = getString(2131755919);
            ivStatus.setImageResource(2131165767);
            tvStatus.setTextColor(getResources().getColor(2131034185));
        } else if (temperature < 45) {
            status = getString(2131755917);
            ivStatus.setImageResource(2131165765);
            tvStatus.setTextColor(getResources().getColor(2131034182));
        } else {
            status = getString(2131755916);
            ivStatus.setImageResource(2131165764);
            tvStatus.setTextColor(getResources().getColor(2131034181));
        }
        tvStatus.setText(status);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the string "3" under this tag for any RxBus subscriber, on every back press.
        RxBus.get().post("SHOW_NEW_REGITER_RED", "3");

        finish();
    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
