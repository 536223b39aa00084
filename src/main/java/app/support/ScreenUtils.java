/*
 * Reads the display's full width in pixels from the WindowManager, and returns 0 when that service
 * is unavailable.
 */
package app.support;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Get the real screen width in pixels
     * 获取设备屏幕宽度
     */
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics measures the whole display, including areas covered by system
            // decorations.
            wm.getDefaultDisplay().getRealMetrics(metrics);
            return  metrics.widthPixels;
        } else
            return 0;
    }
}
