/*
 * Static helpers for views and display metrics: detaching a view from its parent before reuse,
 * reading the screen size in pixels, and turning dp into px.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewHelper {

    /**
     * Makes an ad view ready to be added to a container: detached from any old parent and visible.
     */
    public static void showAdView(View view) {
        if (view == null) return;
        removeFromParent(view);
        view.setVisibility(View.VISIBLE);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // 10 dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void removeFromParent(View view) {
        // A null view, or one whose parent is not a ViewGroup, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
