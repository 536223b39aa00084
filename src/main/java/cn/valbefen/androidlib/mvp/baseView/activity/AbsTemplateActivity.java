/*
 * Template activity that splits a page into a status container and a child content layout, and
 * runs subclass setup in a fixed order. onCreate finds the container, gives it the child layout,
 * creates the title bar helper, applies ActivityStatusHelper styling, binds ButterKnife fields and
 * applies the display theme. It then calls initView with the saved state, followed by initTitleBar
 * and initData. The show*Status methods switch the container between loading, error, empty and
 * content views. A lazily created LoadingDialog covers blocking work, and it is released in
 * onDestroy together with the disposables in mSubscriptions.
 */
package cn.valbefen.androidlib.mvp.baseView.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.valbefen.androidlib.pagestatus.PageViewStatusLayout;
import com.weltario.cooler.R;

import app.support.AppUtils;
import app.support.ViewTheme;

import io.reactivex.disposables.Disposable;

import mvpview.IView;

import java.lang.reflect.Method;
import java.util.ArrayList;

import pagestate.PageStatusConfig;

import titlebar.AbsTitleBarHelper;
import titlebar.TitleBarProvider;

import presenter.Presenter;

import titleoptions.TitleBarOptions;

import widget.ActivityStatusHelper;
import widget.LoadingDialog;

/**
 * 模板Activity
 */

public abstract class AbsTemplateActivity<V extends IView, P extends Presenter<V>>
        extends AbsBasePresenterActivity<P>
        implements TitleBarProvider {

    public Context mContext;

    public AbsTitleBarHelper mAbsTitleBarHelp;
    public PageViewStatusLayout mPageViewStatusLayout;

    public LoadingDialog mLoadingDialog;

    /**
     * Subclasses add subscriptions here; each one still active is disposed in onDestroy.
     */
    public ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout set during super.onCreate must contain this id as a PageViewStatusLayout. If
        // it is absent, setPageStatusConfig below throws NullPointerException.
        mPageViewStatusLayout = (PageViewStatusLayout) findViewById(R.id.layout_common_content_container);
        try {
            Method applyToResources = AppUtils.class.getMethod("applyToResources", Context.class);
            applyToResources.invoke(null, this);
        } catch (Throwable ignored) {
        }
        mPageViewStatusLayout.setPageStatusConfig(new PageStatusConfig(this, getChildContentLayoutRes()));
        getAbsTitleBarHelp();
        ActivityStatusHelper.apply(this);
        // Binding runs before initView, initTitleBar and initData, so all three can use bound
        // fields.
        ButterKnife.bind(this);
        applyDisplayUi();
        initView(savedInstanceState);
        initTitleBar();
        initData();
    }

    /**
     * Invokes ViewTheme.applyActivity reflectively; if that fails, the activity keeps its current
     * look.
     */
    private void applyDisplayUi() {
        try {
            Method applyActivity = ViewTheme.class.getMethod("applyActivity", Activity.class);
            applyActivity.invoke(null, this);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, so the theme is reapplied each time the page returns to the
        // foreground.
        applyDisplayUi();
    }

    /**
     * 获取内容布局
     */
    public abstract int getChildContentLayoutRes();

    /**
     * 初始化view
     */
    abstract public void initView(Bundle savedInstanceState);

    public void initTitleBar() {
    }

    /**
     * 初始化加载数据
     */
    abstract public void initData();


    /**
     * 初始化AbsTitleBarHelp
     */
    public AbsTitleBarHelper getAbsTitleBarHelp() {
        // Created on the first call against the inherited root view; later calls return the same
        // helper.
        if (mAbsTitleBarHelp == null) {
            mAbsTitleBarHelp = AbsTitleBarHelper.create(this, mRootView);
        }
        return mAbsTitleBarHelp;
    }

    @Override
    public int getTitleBarLayoutRes() {
        return R.layout.layout_common_title;
    }

    @Nullable
    @Override
    public TitleBarOptions getTitleBarOptions() {
        // Supplies no options by default; subclasses override this to provide them.
        return null;
    }

    /**
     * 显示加载状态视图
     */
    public void showLoadingStatus() {
        // Every status method here does nothing when the container is null.
        if (mPageViewStatusLayout != null)
            mPageViewStatusLayout.showLoading();
    }

    /**
     * 显示网络错误
     */
    public void showNetworkError() {
        showNetworkError(null);
    }

    public void showNetworkError(View.OnClickListener listener) {
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showNetworkError(listener);
        }
    }

    /**
     * 显示错误信息
     */
    public void showErrorStatus(int strId) {
        if (mPageViewStatusLayout != null) {
            // The string resource is resolved to text before it is handed to the container.
            mPageViewStatusLayout.showError(getContext().getString(strId));
        }
    }

    public void showErrorStatus(String message) {
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showError(message);
        }
    }

    /**
     * 显示空页面
     */
    public void showEmptyStatus(String message) {
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showEmpty(message);
        }
    }

    public void showEmptyStatus(String message, Drawable emptyDrawable) {
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showEmptyWithDrawable(message, emptyDrawable);
        }
    }

    /**
     * 显示内容视图
     */
    public void showContentStatus() {
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showContent();
        }
    }

    /**
     * 显示加载弹出框
     */
    public void showLoadDialog() {
        // The dialog is created on first use and reused by later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    /**
     * 显示加载弹出框
     */
    public void showLoadDialog(String loadStr) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.showMessage(loadStr);
        }
    }

    /**
     * 隐藏加载弹出框
     */
    public void hideLoadDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses a showing dialog as soon as the page is no longer visible.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and dropped before super.onDestroy. Unfinished subscriptions are
        // then disposed and the list cleared, so their streams stop emitting to the destroyed
        // page.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
        mLoadingDialog = null;
        if (mSubscriptions != null) {
            for (Disposable sub : mSubscriptions) {
                if (sub != null && !sub.isDisposed()) {
                    sub.dispose();
                }
            }
            mSubscriptions.clear();
        }
        super.onDestroy();
    }

    @Override
    public void initButterKnife() {

    }
}
