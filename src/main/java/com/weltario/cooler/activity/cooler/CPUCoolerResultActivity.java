/*
 * Shows a cooling result screen with a 60-second countdown in tvTime that closes the screen when
 * it reaches zero, and it saves one cooling record when the screen opens. initView styles the
 * status bar, builds and starts the timer and hides the ad container. initData builds the record
 * from a cached "before" temperature and a freshly read "after" temperature, using fallbacks and
 * clamps so the record normally shows a drop of a few degrees. onDestroy cancels the timer. The
 * close button, routed through the binding class, just finishes the screen.
 */
package com.weltario.cooler.activity.cooler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.CoolingRecord;

import app.user.AppSettings;

import com.hwangjr.rxbus.RxBus;

import app.support.StatusBarUtils;
import app.support.SystemStats;

import titlebar.CommonTitleBarHelp;

import presenter.Presenter;

import mvpview.IView;

import titleoptions.TitleBarOptions;

public class CPUCoolerResultActivity extends AbsTemplateActivity {
    /**
     * Shows the whole seconds left in the countdown; the binding class assigns it and sets it back
     * to null on unbind.
     */
    @BindView(2131232578)
    public TextView tvTime;
    
    /**
     * Ad container that initView hides right away.
     */
    @BindView(2131230978)
    public FrameLayout flAd;
    private static final String TAG = CPUCoolerResultActivity.class.getSimpleName();
    /**
     * Stays null until initView runs; onDestroy calls cancel on it.
     */
    private CountDownTimer timer = null;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Starts the screen from any context with a plain intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CPUCoolerResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        // No title-bar options are supplied, and initTitleBar hides the bar.
        return null;
    }

    @Override
    public void initTitleBar() {
        // Only a CommonTitleBarHelp can be hidden; with any other helper the field stays null and
        // the bar is left as it is.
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
        return 2131427399;
    }

    @Override
    public void initView(Bundle bundle) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);

        // Counts down 60 000 ms in 1 000 ms steps; onTick gets the milliseconds left and integer
        // division drops the fraction, so 45 999 ms shows "45".
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The view may already be cleared by unbind while the timer still ticks, so a null
                // check guards the write.
                if (tvTime != null)
                    tvTime.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (tvTime != null)
                    tvTime.setText(String.valueOf(0));
                // The screen closes itself once the minute is up, whether or not the user pressed
                // close.
                finish();
            }
        };
        timer.start();
        // The ad slot is hidden unconditionally, so flAd must be bound before initView runs.
        flAd.setVisibility(View.GONE);
    }

    @OnClick({2131231004})
    public void onClick(View view) {
        // Only the close button is handled; any other id is ignored.
        if (view.getId() == R.id.iv_close) {
            finish();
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

    @Override
    public void initData() {
        // The record is saved once per initData call, that is once each time the screen is
        // created.
        saveDeepCoolingRecord();
    }

    /**
     * 保存深度降温记录
     */
    private void saveDeepCoolingRecord() {
        // Any exception is logged and swallowed, so a failed save never stops the result screen
        // from showing.
        try {
            // 1. 从缓存获取降温前温度
            float beforeTemp = AppSettings.getInstance().getFloat("cooler_temp_before", 0f);
            // A reading of zero or below counts as "no reading" in every check that follows.
            float afterTemp = SystemStats.getBatteryTemperature();
            
            Log.d(TAG, "深度降温记录 - 缓存温度: " + beforeTemp + "°C, CPU温度: " + afterTemp + "°C");
            
            // 2. 当前温度无效时，回退到电池温度
            if (afterTemp <= 0f) {
                // 从电池广播获取温度（单位为 0.1°C）
                Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                // Registering with a null receiver only returns the last sticky battery broadcast;
                // it can be null, and then afterTemp keeps its invalid value.
                if (batteryIntent != null) {
                    // EXTRA_TEMPERATURE is in tenths of a degree, so 365 becomes 36.5 °C; the
                    // default of 0 keeps the value invalid.
                    int temp = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                    afterTemp = temp / 10.0f;
                    Log.d(TAG, "深度降温记录 - 电池温度: " + afterTemp + "°C");
                }
            }
            
            // 3. 如果缓存温度无效，用当前温度 + 4°C 反推
            if (beforeTemp <= 0f) {
                // With no cached value, the "before" value is four degrees above the current one,
                // for example 36.5 becomes 40.5.
                beforeTemp = afterTemp + 4f;
            }
            
            // 4. 当前温度仍无效时，按降温前温度估算（最低 25°C）
            if (afterTemp <= 0f) {
                // Reached only when both temperature sources failed; a before value of 42 gives
                // 38, and the result is never below 25.
                afterTemp = Math.max(beforeTemp - 4f, 25f);
            }
            
            // 5. 降温后温度不低于降温前温度时，取降温前温度 - 3°C（最低 25°C）
            if (afterTemp >= beforeTemp) {
                // Forces a drop of three degrees when the reading did not fall, for example before
                // 40 and after 41 gives 37; before 27 gives 24, which is raised to 25.
                afterTemp = beforeTemp - 3f;
                if (afterTemp < 25f) afterTemp = 25f;
            }
            
            // 6. 获取模式名称
            String modeName = AppSettings.getInstance().getString("cooler_mode_name", getString(2131755253));
            
            // 7. 保存记录
            CoolingRecord.saveRecord(mContext, beforeTemp, afterTemp, modeName);
            
            // 8. 保存上次降温时间戳
            AppSettings.getInstance().saveLastCoolerTime(System.currentTimeMillis());
            
            // Logs the final values after all the adjustments.
            Log.d(TAG, "深度降温记录已保存: " + beforeTemp + "°C -> " + afterTemp + "°C, 模式: " + modeName);
        } catch (Exception e) {
            // Logs the failure together with its stack trace.
            Log.e(TAG, "保存深度降温记录失败", e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters this screen from RxBus when the screen is destroyed.
        RxBus.get().unregister(this);
        // Stops further ticks so onFinish cannot call finish on a destroyed screen; this relies on
        // initView having created the timer.
        timer.cancel();
    }

    @Override
    public IView getIView() {
        // The screen has no MVP view or presenter, so both factory methods return null.
        return null;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
