/*
 * Keeps one content view inflated from the config and, over it, at most one status view. Each show
 * method inflates a fresh status layout named by the config, removes the previous status view,
 * sets its message and hides the content with GONE. showContent removes the status view and makes
 * the content visible again. init must run before any show method other than showContent, since
 * those read layout ids from the config.
 */
package cn.valbefen.androidlib.pagestatus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltario.cooler.R;

import pagestate.PageStatusConfig;

/**
 * Holds a screen's content and shows one status page (loading, empty, error, network error) in
 * its place when asked.
 */
public class PageViewStatusLayout extends FrameLayout {

    private PageStatusConfig mConfig;
    private View mContentView;
    private View mStatusView;

    public PageViewStatusLayout(Context context) {
        super(context);
    }

    public PageViewStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the content layout at once, so it can be bound right after this call.
     */
    public void init(PageStatusConfig config) {
        mConfig = config;
        // Clearing first lets init be called again with another config without stacking content
        // views.
        removeAllViews();
        mStatusView = null;
        // Inflated with this as parent but not attached, so the layout's own params are kept; it
        // is then added once.
        mContentView = LayoutInflater.from(config.context).inflate(config.contentLayoutRes, this, false);
        addView(mContentView);
    }

    public void setPageStatusConfig(PageStatusConfig config) {
        init(config);
    }

    public void showContent() {
        if (mStatusView != null) {
            removeView(mStatusView);
            mStatusView = null;
        }
        if (mContentView != null) {
            mContentView.setVisibility(VISIBLE);
        }
    }

    public void showLoading() {
        showStatus(mConfig.loadingLayoutRes, null);
    }

    public void showEmpty(String message) {
        showStatus(mConfig.emptyLayoutRes, message);
    }

    public void showEmptyWithDrawable(String message, Drawable drawable) {
        View view = showStatus(mConfig.emptyLayoutRes, message);
        ImageView icon = view.findViewById(R.id.iv_page_status_icon);
        if (icon != null && drawable != null) {
            icon.setImageDrawable(drawable);
        }
    }

    public void showError(String message) {
        showStatus(mConfig.errorLayoutRes, message);
    }

    public void showNetworkError(OnClickListener listener) {
        View view = showStatus(mConfig.networkLayoutRes, null);
        View retry = view.findViewById(R.id.btn_page_status_retry);
        if (retry != null) {
            retry.setOnClickListener(listener);
        }
    }

    private View showStatus(int layoutRes, String message) {
        if (mStatusView != null) {
            removeView(mStatusView);
        }
        mStatusView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        TextView messageView = mStatusView.findViewById(R.id.tv_page_status_message);
        // A null message, or a layout without the message view, keeps the layout's own text.
        if (messageView != null && message != null) {
            messageView.setText(message);
        }
        if (mContentView != null) {
            // The content is hidden rather than removed, so its bound views and state survive
            // until showContent.
            mContentView.setVisibility(GONE);
        }
        addView(mStatusView);
        return mStatusView;
    }
}
