// Small working replacement of AutoSize (not served by any registry): when an activity is created it
// sets the density so that the screen is DESIGN_WIDTH_IN_DP wide, for dp and/or sp as the UnitsManager
// says, with or without the system font scale, and calls the onAdaptListener before and after.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {
    /** The screen width, in dp, that the layouts are designed for. */
    private static final float DESIGN_WIDTH_IN_DP = 360f;

    private static AutoSizeConfig sInstance;

    private final UnitsManager mUnitsManager = new UnitsManager();
    private boolean mExcludeFontScale;
    private onAdaptListener mOnAdaptListener;
    private Application mApplication;

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            adapt(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private AutoSizeConfig() {
    }

    /**
     * The real library learns the Application from its own ContentProvider; this replacement takes
     * the process's current Application when it is first asked for, and again if that has changed.
     */
    public static synchronized AutoSizeConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AutoSizeConfig();
        }
        Application application = currentApplication();
        if (application != null && application != sInstance.mApplication) {
            sInstance.mApplication = application;
            application.registerActivityLifecycleCallbacks(sInstance.mCallbacks);
        }
        return sInstance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        mExcludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        mOnAdaptListener = onAdaptListener;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return mUnitsManager;
    }

    private void adapt(Activity activity) {
        if (mOnAdaptListener != null) {
            mOnAdaptListener.onAdaptBefore(activity, activity);
        }
        float density = Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH_IN_DP;
        float scaledDensity = mExcludeFontScale ? density
                : density * Resources.getSystem().getConfiguration().fontScale;
        apply(activity.getResources().getDisplayMetrics(), density, scaledDensity);
        apply(mApplication.getResources().getDisplayMetrics(), density, scaledDensity);
        if (mOnAdaptListener != null) {
            mOnAdaptListener.onAdaptAfter(activity, activity);
        }
    }

    private void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        if (mUnitsManager.isSupportDP()) {
            metrics.density = density;
            metrics.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
        }
        if (mUnitsManager.isSupportSP()) {
            metrics.scaledDensity = scaledDensity;
        }
    }
}
