/*
 * Binds WebYXActivity's web view and title text to views found under a root view, and sends clicks
 * on the back button to the activity's onClick through a debouncing listener. The constructor must
 * run before unbind. unbind clears the two activity fields and the button's listener, and a second
 * call throws IllegalStateException because target is already null by then.
 */
package com.weltario.cooler.activity.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class WebYXActivity_ViewBinding implements Unbinder {
    private WebYXActivity target;

    private View clickView;

    @UiThread
    public WebYXActivity_ViewBinding(WebYXActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebYXActivity_ViewBinding(final WebYXActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btBack, "method 'onClick'");
        // Kept so unbind can remove the listener from the same button.
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebYXActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.tvTitle = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
