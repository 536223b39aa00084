package widget;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.weltario.cooler.R;

/**
 * Gives a screen the app's status bar colour before its views are set up; a screen may change it
 * afterwards.
 */
public class ActivityStatusHelper {

    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.common_color_4AC867));
    }
}
