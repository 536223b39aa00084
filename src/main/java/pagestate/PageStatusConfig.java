package pagestate;

import android.content.Context;

import com.weltario.cooler.R;

/**
 * The layouts a PageViewStatusLayout shows: the screen's own content and the default loading,
 * empty, error and network-error pages.
 */
public class PageStatusConfig {

    public final Context context;
    public final int contentLayoutRes;
    public int loadingLayoutRes = R.layout.layout_default_page_status_loading;
    public int emptyLayoutRes = R.layout.layout_default_page_status_empty;
    public int errorLayoutRes = R.layout.layout_default_page_status_error;
    public int networkLayoutRes = R.layout.layout_default_page_status_network;

    public PageStatusConfig(Context context, int contentLayoutRes) {
        this.context = context;
        this.contentLayoutRes = contentLayoutRes;
    }
}
