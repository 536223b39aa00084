/*
 * startActivity puts the title and address into the Intent extras "title" and "url", and initView
 * reads them back under the same keys, so both sides must change together. The template's title
 * bar is hidden in favour of the layout's own tvTitle and btBack.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;

import mvpview.IView;

import presenter.Presenter;

/**
 * Shows one web page (the user agreement and privacy policy) under the title it is started with.
 * Back closes it.
 */
public class WebYXActivity extends AbsTemplateActivity {

    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    /**
     * Both values travel as String extras; a null value arrives as null.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebYXActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_web_yx;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing title extra gives null, which TextView shows as empty text.
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Links open in this view, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initTitleBar() {
        // The layout supplies its own title and back button, so the template's bar is hidden.
        getAbsTitleBarHelp().hideTitleBar();
    }

    @Override
    public void initData() {
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }

    /**
     * Only btBack is bound to this handler, so it needs no id check.
     */
    @OnClick(R.id.btBack)
    public void onClick(View view) {
        finish();
    }
}
