package ad;

import android.content.Context;
import android.widget.FrameLayout;

import ads.manager.GdtAdHelper;

/**
 * Banner ads shown inside a page.
 */
public class AdHelper {

    /**
     * Loads one GDT native express ad into the container, replacing what it holds. The two flags
     * are kept in the callers' form; this banner has only one variant, so it does not read them.
     */
    public static void showBannerAd(Context context, FrameLayout container, boolean show, boolean refresh) {
        GdtAdHelper.showNativeExpressAd(context, container, "YOUR_GDT_BANNER_ID");
    }
}
