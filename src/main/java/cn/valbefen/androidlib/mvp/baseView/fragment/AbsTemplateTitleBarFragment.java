/*
 * A template fragment whose root is a common container holding a page-status layout, which wraps
 * the subclass's content layout and switches between loading, content, error, empty and
 * network-error views, plus a title bar helper. initParentView inflates the container, configures
 * the status layout with getChildViewLayoutRes, and creates the title bar helper; initData then
 * hides the title bar unless isHideTitleBar is overridden to return false. It also manages a
 * lazily created loading dialog and a list of Rx Disposables that is disposed in onDestroy, and it
 * re-applies the theme on each resume.
 */
package cn.valbefen.androidlib.mvp.baseView.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valbefen.androidlib.pagestatus.PageViewStatusLayout;
import pagestate.PageStatusConfig;
import presenter.Presenter;
import mvpview.IView;
import titlebar.AbsTitleBarHelper;
import titlebar.TitleBarProvider;
import titleoptions.TitleBarOptions;
import widget.LoadingDialog;

import app.support.ViewTheme;

import com.weltario.cooler.R;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class AbsTemplateTitleBarFragment<V extends IView, P extends Presenter<V>> extends AbsBaseFragment<P> implements TitleBarProvider {

    /**
     * Simple name of the runtime subclass, not of this class.
     */
    public final String TAG = getClass().getSimpleName();

    public AbsTitleBarHelper mAbsTitleBarHelp;

    public PageViewStatusLayout mPageStatusViewLayout;

    public View mRootView;

    public LoadingDialog mLoadingDialog;

    /**
     * Subclasses add their subscriptions here; onDestroy disposes and clears them.
     */
    public ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    @Override
    public View initParentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the base class places the returned root into the container.
        mRootView = inflater.inflate(R.layout.layout_common_container, null);
        mPageStatusViewLayout = mRootView.findViewById(R.id.layout_common_content_container);

        // Context fallback order: activity, then the inflater's context, then getContext().
        Context context = getActivity();

        if (context == null) {
            context = inflater.getContext();
        }
        if (context == null) {
            context = getContext();
        }
        PageStatusConfig pageStatusConfig = new PageStatusConfig(context, getChildViewLayoutRes());
        mPageStatusViewLayout.init(pageStatusConfig);
        // The helper caches its first instance, which is bound to mRootView, so it must be created
        // after mRootView is assigned.
        getAbsTitleBarHelp();
        return mRootView;
    }

    public AbsTitleBarHelper getAbsTitleBarHelp() {
        if (mAbsTitleBarHelp == null) {
            mAbsTitleBarHelp = AbsTitleBarHelper.create(this, mRootView);
        }
        return mAbsTitleBarHelp;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (isHideTitleBar()) {
            hideTitleBar();
        }
    }

    @Override
    public void onDestroy() {
        // The reference is dropped, so a later showLoadDialog builds a new dialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.hide();
        }
        mLoadingDialog = null;
        if (mSubscriptions != null) {
            // Null and already-disposed entries are skipped; clearing the list makes a second pass
            // a no-op.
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
    public void onPause() {
        super.onPause();
        // Dismissed on pause but kept, so showLoadDialog can reuse it after resume.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies ViewTheme.applyTheme on each resume; reflection failures are ignored.
        if (mRootView != null) {
            try {
                Class<?> viewThemeClass = ViewTheme.class;
                Method applyViewMethod = viewThemeClass.getMethod("applyTheme", View.class);
                applyViewMethod.invoke(null, mRootView);
            } catch (Throwable ignored) {
            }
        }
    }

    public void showLoadingStatus() {
        // The status methods do nothing until initParentView has set the layout.
        if (mPageStatusViewLayout != null) {
            mPageStatusViewLayout.showLoading();
        }
    }

    public void showContentStatus() {

        if (mPageStatusViewLayout != null) {
            mPageStatusViewLayout.showContent();
        }
    }

    public void showNetworkError() {
        showNetworkError(null);
    }

    public void showNetworkError(View.OnClickListener listener) {
        if (mPageStatusViewLayout != null) {
            mPageStatusViewLayout.showNetworkError(listener);
        }
    }

    public void showErrorStatus(String errorMsg) {
        if (mPageStatusViewLayout != null) {
            mPageStatusViewLayout.showError(errorMsg);
        }
    }

    public void showErrorStatus(int errorMsgId) {
        if (mPageStatusViewLayout != null) {
            // Resolves the text through getContext(), so the fragment must be attached.
            mPageStatusViewLayout.showError(getContext().getString(errorMsgId));
        }
    }

    public void showEmptyStatus(String message) {
        if (mPageStatusViewLayout != null) {
            mPageStatusViewLayout.showEmpty(message);
        }
    }

    public void showLoadDialog() {
        // Created on first use; it is shown only when not already showing, so repeated calls do
        // not show it twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void showLoadDialog(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        // The message is set only when the dialog is not already showing; a call while it is
        // showing keeps the old text.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.setMessage(message);
            mLoadingDialog.show();
        }
    }

    public void hideLoadDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public abstract int getChildViewLayoutRes();

    public boolean isHideTitleBar() {
        return true;
    }

    @Override
    public int getTitleBarLayoutRes() {
        return R.layout.layout_common_title;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    private void hideTitleBar() {
        // Goes through getAbsTitleBarHelp, so the helper is created if initParentView has not done
        // it.
        View view = getAbsTitleBarHelp().getTitleBarView();
        view.setVisibility(View.GONE);
    }
}
