/*
 * A base Fragment that creates its presenter on attach, keeps an argument bundle across state
 * saves, and builds its root view once, reusing it on later view creations. onCreateView swaps in
 * an inflater from the host context, asks the subclass for the root through initParentView, then
 * runs three reflective styling helpers whose failures are ignored. The first view creation runs
 * initData and then lazyLoad, and each later visible hint calls lazyLoad again through doVisible.
 * Subclasses supply the presenter, root view, IView and data setup.
 */
package cn.valbefen.androidlib.mvp.baseView.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import baseview.IBaseView;
import presenter.Presenter;
import mvpview.IView;

import app.support.AppUtils;
import app.support.ViewTheme;
import app.support.ViewTinter;

import java.lang.reflect.Method;

public abstract class AbsBaseFragment<P extends Presenter> extends Fragment implements IBaseView {
    /**
     * Key under which mBundle is nested in the saved state, so onCreate can find it again after
     * the fragment is recreated.
     */
    public static final String KEY_SAVE_INSTANCE_BUNDLE = "key_save_instance_bundle";

    public P mPresenter;

    public View mBaseRootView;

    public Context mContext;

    public Bundle mBundle;

    /**
     * Set on the first onCreateView, so initData and the first lazyLoad run once per instance even
     * when the view is created again.
     */
    public boolean isInit = false;

    public boolean isLoad = false;

    public boolean isVisible;

    /**
     * Looks up ViewTheme.applyTheme(View) by reflection and calls it statically; any Throwable,
     * including a missing method, is swallowed so styling never stops view creation.
     */
    private void applyDisplayUiToRoot(View root) {
        try {
            Class<?> viewThemeClass = ViewTheme.class;
            Method applyViewMethod = viewThemeClass.getMethod("applyTheme", View.class);
            applyViewMethod.invoke(null, root);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Prefers the activity, then getContext(), applies AppUtils.applyToResources to that context
     * and inflates from it; with no context, or if the reflective call throws, the inflater passed
     * in is returned unchanged.
     */
    private LayoutInflater wrapDisplayInflater(LayoutInflater inflater) {
        try {
            Context activity = getActivity();
            Context context = activity != null ? activity : getContext();
            if (context == null) {
                return inflater;
            }
            Class<?> appUtilsClass = AppUtils.class;
            Method applyToResources = appUtilsClass.getMethod("applyToResources", Context.class);
            applyToResources.invoke(null, context);
            return LayoutInflater.from(context);
        } catch (Throwable ignored) {
            return inflater;
        }
    }

    private void applyThemeToRoot(View root) {
        try {
            Class<?> viewTinterClass = ViewTinter.class;
            Method applyView = viewTinterClass.getMethod("applyThemeToView", View.class);
            applyView.invoke(null, root);
        } catch (Throwable ignored) {
        }
    }

    private void applyFontToRoot(View root) {
        try {
            Class<?> appUtilsClass = AppUtils.class;
            Method applyFont = appUtilsClass.getMethod("applyFontScaleToViewTree", View.class);
            applyFont.invoke(null, root);
        } catch (Throwable ignored) {
        }
    }

    public abstract P createPresenter();

    private void onCreateOtherPresenter() {

    }

    public abstract View initParentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract IView getIView();

    public abstract void initData(Bundle savedInstanceState);

    public void lazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Made in onAttach so the presenter exists before onCreate, onCreateView and initData.
        mPresenter = createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start mBundle is the arguments, or an empty Bundle if there are none; on
        // recreation it is the bundle nested by onSaveInstanceState, and Bundle.getBundle gives
        // null if that key is absent.
        if (savedInstanceState == null) {
            mBundle = getArguments() == null ? new Bundle() : getArguments();
        } else {
            mBundle = savedInstanceState.getBundle(KEY_SAVE_INSTANCE_BUNDLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflater = wrapDisplayInflater(inflater);
        // The root is cached in a field. A later call reuses it, so it must first be removed from
        // its old parent, or adding it to the new container throws IllegalStateException.
        if (mBaseRootView == null) {
            mBaseRootView = initParentView(inflater, container, savedInstanceState);
            // Tint, font scale and theme are applied only when the root is first built, not on
            // reuse.
            applyThemeToRoot(mBaseRootView);
            applyFontToRoot(mBaseRootView);
            applyDisplayUiToRoot(mBaseRootView);

        } else {
            ViewParent parent = mBaseRootView.getParent();
            if (parent != null) {
                ViewGroup parent1 = (ViewGroup) parent;
                parent1.removeView(mBaseRootView);
            }

        }
        // Binds on every call because the bound fields point into mBaseRootView.
        ButterKnife.bind(this, mBaseRootView);
        if (!isInit) {
            isInit = true;
            initData(savedInstanceState);
            // The handler returns false, so the queue removes it after its first idle callback.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    return false;
                }
            });
            // doVisible also calls lazyLoad, so lazyLoad can run more than once.
            lazyLoad();
        }
        onCreateOtherPresenter();
        return mBaseRootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (outState != null) {
            // Nests mBundle so the restore branch of onCreate can read it back.
            outState.putBundle(KEY_SAVE_INSTANCE_BUNDLE, mBundle);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass, then keeps isVisible in step and dispatches to
        // doVisible or doInvisible.
        if (getUserVisibleHint()) {
            isVisible = true;
            doVisible();
        } else {
            isVisible = false;
            doInvisible();
        }
    }

    public void doVisible() {
        lazyLoad();
    }

    public void doInvisible() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public Window getWindow() {
        // Null while the fragment is not attached to an activity.
        return getActivity() != null ? getActivity().getWindow() : null;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public <V extends View> V findContentViewById(int id) {
        return null;
    }

    public AppCompatActivity getAppCompatActivity() {
        // Requires the attached context to be an AppCompatActivity; any other context gives a
        // ClassCastException.
        return (AppCompatActivity) mContext;
    }

    public AbsBaseFragment getBaseFragment() {
        return this;
    }

    public View getContentView() {
        return mBaseRootView;
    }

    public void onBack() {
        // Pops the back stack synchronously rather than scheduling the pop.
        getFragmentManager().popBackStackImmediate();
    }
}
