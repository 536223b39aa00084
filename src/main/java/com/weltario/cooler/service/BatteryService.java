/*
 * Unbindable service that watches for screen-off broadcasts for as long as it lives. On each one
 * it starts LockScreenActivity in a new task, unless that activity's static isShow flag is set.
 * The receiver is registered in onCreate and removed in onDestroy, so it is active only while the
 * service runs.
 */
package com.weltario.cooler.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.weltario.cooler.activity.clean.LockScreenActivity;

/**
 * Started by MApp. Opens the lock screen page each time the screen goes off, unless it is
 * already showing.
 */
public class BatteryService extends Service {

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && !LockScreenActivity.isShow) {
                Intent lockIntent = new Intent(context, LockScreenActivity.class);
                // A service has no activity task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(lockIntent);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
    }
}
