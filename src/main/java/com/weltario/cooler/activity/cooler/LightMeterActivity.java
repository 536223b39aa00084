/*
 * Shows the ambient light level from the device's light sensor as a number, a status text in a
 * matching colour and two icons. initData, an override of the template base activity, gets the
 * sensor service and the default light sensor. If a sensor exists it registers a listener whose
 * onSensorChanged passes the first reading through onLightSensorValue into updateLightDisplay; if
 * not, it shows a dash and an alternative description. onDestroy unregisters the listener only
 * when a sensor was found, and the system back key posts an RxBus event before leaving.
 */
package com.weltario.cooler.activity.cooler;

import android.content.Context;
import android.content.Intent;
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

import presenter.Presenter;
import mvpview.IView;
import titlebar.AbsTitleBarHelper;
import titlebar.CommonTitleBarHelp;
import titleoptions.TitleBarOptions;

import app.support.StatusBarUtils;
import app.support.ViewTinter;

public class LightMeterActivity extends AbsTemplateActivity {
    private static final String TAG = "LightMeterActivity";

    @BindView(2131231043)
    public TextView tvTitle;

    @BindView(2131231041)
    public TextView tvDes;

    @BindView(2131231045)
    public TextView tvValue;

    @BindView(2131231044)
    public TextView tvUnit;

    @BindView(2131231042)
    public TextView tvStatus;

    @BindView(2131231040)
    public ImageView ivStatus;

    @BindView(2131231039)
    public ImageView ivLight;

    private SensorManager sensorManager;

    private Sensor lightSensor;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Held in a field so the same instance can be unregistered in onDestroy; accuracy changes are
     * ignored.
     */
    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // For a light sensor, Android reports illuminance in lux in values[0].
            float lux = event.values[0];
            LightMeterActivity.onLightSensorValue(LightMeterActivity.this, lux);
        }
    };

    private void updateLightDisplay(float lux) {
        // The text is rounded to a whole number, while the bands below compare the unrounded
        // value: 9.6 lux is shown as 10 yet falls in the lux < 10 band.
        tvValue.setText(String.format("%.0f", lux));

        String status;
        int statusIcon;
        int lightIcon;
        int colorRes;

        // Bands are tested in ascending order with strict upper bounds, so each reading lands in
        // exactly one: below 10, 10 to under 50, 50 to under 200, 200 to under 1000, and 1000 or
        // more. For example, 120 lux takes the third branch and exactly 1000 takes the last. The
        // third and last bands share a status icon and colour and differ only in text and light
        // icon.
        if (lux < 10) {
            status = getString(2131755664);
            statusIcon = 2131165764;
            lightIcon = 2131165729;
            colorRes = 2131034181;
        } else if (lux < 50) {
            status = getString(2131755661);
            statusIcon = 2131165765;
            lightIcon = 2131165730;
            colorRes = 2131034182;
        } else if (lux < 200) {
            status = getString(2131755662);
            statusIcon = 2131165767;
            lightIcon = 2131165731;
            colorRes = 2131034185;
        } else if (lux < 1000) {
            status = getString(2131755663);
            statusIcon = 2131165766;
            lightIcon = 2131165732;
            colorRes = 2131034178;
        } else {
            status = getString(2131755660);
            statusIcon = 2131165767;
            lightIcon = 2131165733;
            colorRes = 2131034185;
        }

        tvStatus.setText(status);
        tvStatus.setTextColor(ContextCompat.getColor(this, colorRes));
        ivStatus.setImageResource(statusIcon);
        ivLight.setImageResource(lightIcon);
    }

    /**
     * Takes the activity explicitly, so the listener can reach the instance method through a
     * static call.
     */
    public static void onLightSensorValue(LightMeterActivity activity, float lux) {
        activity.updateLightDisplay(lux);
    }

    @Override
    public int getChildContentLayoutRes() {
        return 2131427412;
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

    @Override
    public void initTitleBar() {
        // mAbsTitleBarHelp comes from the base class; only a CommonTitleBarHelp is remembered and
        // set up, and any other helper type is left untouched.
        AbsTitleBarHelper titleBarHelper = mAbsTitleBarHelp;
        if (titleBarHelper instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) titleBarHelper;
            mCommonTitleBarHelp.setup();
        }
    }

    @Override
    public void initView(Bundle bundle) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
        // The gradient is applied only if the layout contains a view with the id root.
        View panel = findViewById(R.id.root);
        if (panel != null) {
            ViewTinter.applyDefaultGradient(panel);
        }
    }

    @Override
    public void initData() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // 5 is the light sensor type
        lightSensor = sensorManager.getDefaultSensor(5);

        // Without a light sensor no listener is registered, so the placeholder stays for the
        // activity's lifetime.
        if (lightSensor != null) {
            tvDes.setText(2131755659);
            sensorManager.registerListener(sensorEventListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            tvDes.setText(2131755668);
            tvStatus.setText(2131755863);
            tvValue.setText("--");
            ivLight.setImageResource(2131165728);
        }
    }

    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed, so subscribers get it before the activity starts
        // finishing. onBackClick calls finish directly and does not post this event.
        RxBus.get().post("SHOW_NEW_REGITER_RED", "3");
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the check in initData, where the listener was registered only if a sensor
        // was found.
        if (lightSensor != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
    }

    /**
     * Launches the activity with a plain intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LightMeterActivity.class);
        context.startActivity(intent);
    }

    @OnClick({2131231038})
    public void onBackClick(View view) {
        finish();
    }
}
