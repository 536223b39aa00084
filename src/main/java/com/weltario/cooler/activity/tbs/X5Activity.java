/*
 * Shows a web page in a Tencent X5 WebView, with a title, and returns a fixed result code when the
 * user leaves. startAct and startActForResult put the title and URL into Serializable extras under
 * "title" and "path". initView reads those extras, shows the title, configures the WebView and
 * then loads the URL. The WebViewClient keeps http and https links inside the view and sends any
 * other scheme to the system as a VIEW intent. The back key and backView both set result 1668
 * before finishing, and onDestroy releases the WebView.
 */
package com.weltario.cooler.activity.tbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.weltario.cooler.R;

import presenter.Presenter;

import mvpview.IView;

import titlebar.CommonTitleBarHelp;

import app.support.StatusBarUtils;

import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class X5Activity extends AbsTemplateActivity {

    /**
     * Filled in by X5Activity_ViewBinding and set back to null by its unbind. initView,
     * initWebViewSettings and onDestroy all use it without a null check, so binding has to happen
     * before they run.
     */
    @BindView(R.id.x5wv)
    public WebView x5wv;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    /**
     * Both are read in initView from the "path" and "title" extras. url is null if the activity
     * was started without a "path" extra.
     */
    private String title, url;
    private WebServerChromeClient webServerChromeClient;
    /**
     * Set only when the inherited title bar helper is a CommonTitleBarHelp. Otherwise it stays
     * null and initTitleBar skips all title bar setup.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    public X5Activity() {
    }

    /**
     * The title comes straight from the "title" extra. The back listener here finishes without
     * setting a result, unlike onBackPressed and the backView click, which both set 1668 first.
     */
    public void initTitleBar() {
        if (this.mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            this.mCommonTitleBarHelp = (CommonTitleBarHelp) this.mAbsTitleBarHelp;
        }
        if (this.mCommonTitleBarHelp != null) {
            this.mCommonTitleBarHelp.init();
            this.mCommonTitleBarHelp.setTitle(this.getIntent().getStringExtra("title"));
            // 0 is the value of View.VISIBLE.
            this.mCommonTitleBarHelp.setBackVisibility(0);
            this.mCommonTitleBarHelp.setOnBackClickListener(new CommonTitleBarHelp.OnBackClickListener() {
                @Override
                public void onClick(View view) {
                    X5Activity.this.finish();
                }
            });
        }

    }

    public void initData() {
    }

    public int getChildContentLayoutRes() {
        return R.layout.activity_x5;
    }

    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
        Intent intent = this.getIntent();
        // The cast works because startAct and startActForResult store plain Strings under these
        // keys.
        this.url = (String) intent.getSerializableExtra("path");
        this.title = (String) intent.getSerializableExtra("title");
        this.tvTitle.setText(this.title);
        // The settings and clients are installed before loadUrl so that the first page load
        // already uses them.
        this.initWebViewSettings();
        this.x5wv.loadUrl(this.url);
    }

    private void initWebViewSettings() {
        this.x5wv.setWebViewClient(new WebViewClient() {
            // The hit test is only used for logging. Whether the URL stays in the view or goes to
            // the system is decided by its scheme alone.
            public boolean shouldOverrideUrlLoading(WebView webview, String s) {
                WebView.HitTestResult hitTestResult = webview.getHitTestResult();
                if (TextUtils.isEmpty(hitTestResult.getExtra()) || hitTestResult.getType() == 0) {
                    Log.e("重定向", "重定向: " + hitTestResult.getType() + " && EXTRA（）" + hitTestResult.getExtra() + "------");
                    Log.e("重定向", "GetURL: " + webview.getUrl() + "\ngetOriginalUrl()" + webview.getOriginalUrl());
                    Log.d("重定向", "URL: " + s);
                }

                if (s.startsWith("http://") || s.startsWith("https://")) {
                    webview.loadUrl(s);
                    return false;
                } else {
                    // Non-http schemes are handed to the system
                    try {
                        // For example, a "tel:" or "mailto:" link becomes an ACTION_VIEW intent
                        // for that URI. Because the component and selector are cleared, only the
                        // data URI and the BROWSABLE category decide which app receives it.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        X5Activity.this.mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            }

            // Dismisses the loading dialog provided by the base activity once a page finishes
            // loading.
            public void onPageFinished(WebView webview, String s) {
                X5Activity.this.hideLoadDialog();
            }

            public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
                super.onPageStarted(webview, s, bitmap);
            }
        });
        this.x5wv.setWebChromeClient(new WebChromeClient());
        // JavaScript, DOM storage, zoom, wide viewport and overview mode are all turned on. Cache
        // mode 2 is LOAD_NO_CACHE in the WebSettings constants, and layer type 2 is
        // View.LAYER_TYPE_HARDWARE.
        WebSettings webSettings = this.x5wv.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(2);
        this.x5wv.setLayerType(2, null);
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * The keys "path" and "title" must match the ones initView reads. A null path reaches loadUrl
     * unchanged.
     */
    public static void startAct(Context context, String title, String path) {
        Intent intent = new Intent(context, X5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("path", path);
        bundle.putSerializable("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The caller's onActivityResult gets result code 1668 when the page is closed by the back key
     * or backView. It gets the default result if the title bar back button is used.
     */
    public static void startActForResult(Activity activity, String title, String path, int requestCode) {
        Intent intent = new Intent(activity, X5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("path", path);
        bundle.putSerializable("title", title);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Does not call super, so the back key closes the page at once instead of going back through
     * the WebView's history.
     */
    public void onBackPressed() {
        this.setResult(1668);
        this.finish();
    }

    /**
     * destroy releases the WebView's resources after the base class finishes its own teardown.
     */
    public void onDestroy() {
        super.onDestroy();
        this.x5wv.destroy();
    }

    /**
     * X5Activity_ViewBinding wires this to backView through a debouncing listener. It sets the
     * same result code as onBackPressed.
     */
    @OnClick({R.id.backView})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.backView) {
            this.setResult(1668);
            this.finish();
        }

    }

    /**
     * This page has no presenter or MVP view, so both hooks return null.
     */
    public Presenter createPresenter() {
        return null;
    }

    public IView getIView() {
        return null;
    }

    /**
     * Adds no overrides, so it behaves exactly like the default WebChromeClient.
     */
    public static class WebServerChromeClient extends WebChromeClient {
        public WebServerChromeClient() {
        }


    }
}
