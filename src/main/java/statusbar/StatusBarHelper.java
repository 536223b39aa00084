/*
 * Sets the shade of the status bar's icons and reports the bar's height, passing both to
 * StatusBarUtils.
 */
package statusbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.support.StatusBarUtils;

public class StatusBarHelper {

    /**
     * dark: dark status bar icons and text, for light screens.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        // Light icons try the MIUI call, then the Meizu call, and clear the standard flag only
        // when both return false.
        if (dark) {
            StatusBarUtils.setStatusBarDarkMode(activity);
        } else if (!StatusBarUtils.setMiuiStatusBarDark(activity, false)
                && !StatusBarUtils.setMeizuStatusBarDark(activity.getWindow(), false)) {
            View decor = activity.getWindow().getDecorView();
            // Clearing just this one bit leaves every other system UI flag as it was.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
