/*
 * Shows a centered custom toast, built from an inflated layout, one at a time. A static flag
 * blocks new calls while a toast is up. A delayed runnable on a shared handler clears the flag and
 * cancels the toast, so its on-screen time is the delay used.
 */
package com.weltario.cooler.widget;

import com.weltario.cooler.R;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class CustomerToast {
    /**
     * Bound to the looper of the thread that first loads this class.
     */
    private static Handler mhandler = new Handler();
    private static Runnable r = new Runnable() {
        public void run() {
            isShowing = false;
            getToast().cancel();
        }
    };
    private static Toast toast;
    private static Boolean isShowing = false;

    /**
     * @param context 上下文
     * @param msg     消息内容
     * @param b       成功为true,失败为false
     */
    public static void showToast(Context context, String msg, boolean b) {
        //如果没有显示，则执行
        if (!isShowing) {
            // One Toast is created lazily with the application context and reused; only its view
            // changes per call.
            if (null == toast) {
                toast = new Toast(context.getApplicationContext());
            }
            toast.setGravity(android.view.Gravity.CENTER, 0, 0);
            // The context must be an Activity, since it is cast to reach its layout inflater.
            Activity activity = (Activity) context;
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_layout, null);
            ImageView iv = (ImageView) view.findViewById(R.id.message_icon);
            // true picks the success icon, false the failure icon.
            iv.setImageResource(b ? R.mipmap.my_api_yingzhang : R.mipmap.my_api_errorpart02);
            TextView should_text_share = (TextView) view.findViewById(R.id.message_text);
            should_text_share.setText(msg);
            toast.setView(view);
            toast.show();
            isShowing = true;
            // Fixed 2 s window; calls arriving before the runnable clears the flag are dropped,
            // not queued.
            mhandler.postDelayed(r, 2000);
        }

    }

    /**
     * @param context  上下文
     * @param text     消息内容
     * @param showTime toast显示时长，单位毫秒
     */
    public static void showToast(Context context, String text, int showTime) {
        //如果没有显示，则执行
        if (!isShowing) {
            if (null == toast) {
                toast = new Toast(context.getApplicationContext());
            }
            toast.setGravity(android.view.Gravity.CENTER, 0, 0);
            Activity activity = (Activity) context;
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_layout, null);
            TextView tv = (TextView) view.findViewById(R.id.message_text);
            tv.setText(text);
            toast.setView(view);
            toast.show();
            isShowing = true;
            // Same gating, with no icon and a caller-supplied delay in milliseconds.
            mhandler.postDelayed(r, showTime);
        }

    }

    public static Toast getToast() {
        return toast;
    }

    /**
     * Lets callers reset the gate directly, allowing a new toast before the delay ends.
     */
    public static void setShowing(Boolean showing) {
        isShowing = showing;
    }
}
