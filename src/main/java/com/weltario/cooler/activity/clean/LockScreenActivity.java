/*
 * Shows a full-screen clock and battery panel over the keyguard. A handler message loop refreshes
 * the time and date every second, and a broadcast receiver updates the battery percentage. The
 * back key is ignored, so only the unlock text closes the screen. The static isShow flag is raised
 * in initData and lowered on unlock and on destroy, and onDestroy also stops the loop and
 * unregisters the receiver.
 */
package com.weltario.cooler.activity.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import app.support.DateTimeUtils;

import presenter.Presenter;

import mvpview.IView;

import titlebar.CommonTitleBarHelp;

import java.util.Date;

public class LockScreenActivity extends AbsTemplateActivity {


    public static boolean isShow = false;

    @BindView(2131233300)
    public TextView tvDate;
    @BindView(2131233321)
    public TextView tvTime;

    @BindView(2131233325)
    public TextView tvUnLock;

    @BindView(2131233289)
    public TextView tvBatteryPercent;

    @BindView(2131233291)
    public TextView tvBatteryTime;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * When what is 1, each message rewrites the labels; every message, whatever its what, then
     * schedules another what-1 message one second later. A single sendEmptyMessage therefore keeps
     * the clock running until onDestroy removes the pending messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // 在这里更新UI
                tvTime.setText(DateTimeUtils.getCurrentTime());

                StringBuilder sb = new StringBuilder();
                tvDate.setText(sb.append(DateTimeUtils.getCurrentDate()).append(" ").append(DateTimeUtils.getWeekdayName(new Date())));
            }
            getHandler(LockScreenActivity.this).sendEmptyMessageDelayed(1, 1000);
        }
    };


    private BroadcastReceiver mBatteryLevelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int rawlevel = intent.getIntExtra("level", 0);
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int scale = intent.getIntExtra("scale", 0);
                // Level over scale as a percentage. For example, level 45 with scale 100 gives
                // 45.0, and the label shows "45%". The int cast truncates, so level 999 with scale
                // 1000 gives 99.9 and the label shows 99.
                float dial = 1f * rawlevel / scale * 100.0f; // 电量百分比
                if (null != tvBatteryPercent) {
                    tvBatteryPercent.setText((int) dial + "%");
                }
            }

        }

    };



    /**
     * Left empty so the back key cannot dismiss the screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public int getChildContentLayoutRes() {
        return 2131427413;
    }


    @Override
    public void initData() {
        isShow = true;
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }

        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hideTitleBar();
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        registerBatteryReceiver();
        Log.d("LockScreenActivity","initView: ");
        
        Window window = getWindow();
        if (window != null){
            // Lets the window appear on top of the lock screen and asks the system to dismiss a
            // non-secure keyguard.
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        tvUnLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShow = false;
                finish();

            }
        });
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
    public void onDestroy() {
        super.onDestroy();
        isShow = false;
        // Removes the pending one-second message, so the refresh loop ends with the activity.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mBatteryLevelReceiver);
    }

    public void registerBatteryReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Power connect and disconnect broadcasts also reach the receiver, but only
        // ACTION_BATTERY_CHANGED changes the label. That broadcast is sticky, so registering
        // delivers the current level at once.
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(mBatteryLevelReceiver,intentFilter);
    }
    public static Handler getHandler(LockScreenActivity activity) {
        return activity.mHandler;
    }
}
