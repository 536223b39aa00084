/*
 * Converts dp to rounded pixels with the system density, so no Context is needed.
 */
package display;

import android.content.res.Resources;

public class DensityUtils {

    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
