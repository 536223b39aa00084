package com.weltario.cooler.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * The app's notification listener. CleaningActivity (type 37) asks it, by the
 * "com.action.cancel_sbn" broadcast with the notification in the "SBN" extra, to cancel one
 * status bar notification; without that extra (NotificationCleanActivity) it cancels them all.
 */
public class NotificationService extends NotificationListenerService {

    public static final String ACTION_CANCEL_SBN = "com.action.cancel_sbn";

    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StatusBarNotification sbn = intent.getParcelableExtra("SBN");
            if (sbn != null) {
                cancelNotification(sbn.getKey());
            } else {
                cancelAllNotifications();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(ACTION_CANCEL_SBN);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(cancelReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(cancelReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(cancelReceiver);
    }
}
