package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere, through the application context given to init.
 */
public class ToastUtils {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(CharSequence text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(CharSequence text) {
        show(text);
    }
}
