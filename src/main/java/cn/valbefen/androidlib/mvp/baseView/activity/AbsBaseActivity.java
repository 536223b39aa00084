/*
 * Base activity that sends locale handling through optional static AppUtils helpers, builds the
 * page from one inflated root view, and offers status bar styling and a cached view lookup. Each
 * helper is found by reflection and every Throwable is swallowed, so the activity runs on with the
 * unchanged context, configuration or resources. onCreate applies resources, locks portrait, calls
 * initBeforeSetContentView, inflates getContentLayoutRes into mRootView, sets it as content and
 * then calls initButterKnife. Subclasses can therefore hook in both before and after the content
 * exists.
 */
package cn.valbefen.androidlib.mvp.baseView.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.weltario.cooler.R;

import app.support.AppUtils;

import contract.ActivityContract;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import widget.TintManager;

public abstract class AbsBaseActivity extends AppCompatActivity implements ActivityContract{
    // View 容器
    private SparseArray<View> mViewArray = new SparseArray<>();
    private TintManager mTintManager;
    // 页面的根View
    public View mRootView;
    public LayoutInflater mLayoutInflater;


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(wrapDisplayContext(newBase));
    }

    /**
     * Passes the base context through AppUtils.wrapContext when that static method can be found
     * and run. If lookup or invocation throws, or the result is not a Context, the original base
     * is returned.
     */
    private static Context wrapDisplayContext(Context base) {
        try {
            Method wrapContext = AppUtils.class.getMethod("wrapContext", Context.class);
            Object result = wrapContext.invoke(null, base);
            if (result instanceof Context) {
                return (Context) result;
            }
        } catch (Throwable ignored) {
        }
        return base;
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // A non-null configuration gets the locale written into it before super applies it; a null
        // one goes straight to super.
        if (configuration != null) {
            try {
                Method applyLocaleToConfiguration = AppUtils.class.getMethod("applyLocaleToConfiguration", Configuration.class);
                applyLocaleToConfiguration.invoke(null, configuration);
            } catch (Throwable ignored) {
            }
            super.applyOverrideConfiguration(configuration);
        } else {
            super.applyOverrideConfiguration(null);
        }
    }

    public AppCompatActivity getAppCompatActivity() {
        return this;
    }

    /**
     * Sets a custom status bar color from the given color resource.
     */
    public void setCustomStatusBarColor(int statusBarColor) {
        // Both the bar-background flag and clearing translucency are needed for setStatusBarColor
        // to show. The argument is a color resource id, resolved through getResources.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(getResources().getColor(statusBarColor));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Method applyToResources = AppUtils.class.getMethod("applyToResources", Context.class);
            applyToResources.invoke(null, this);
        } catch (Throwable ignored) {
        }
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initBeforeSetContentView();
        mLayoutInflater = LayoutInflater.from(this);
        // Inflated with a null parent, so layout params declared on the layout's root element are
        // not applied.
        mRootView = mLayoutInflater.inflate(getContentLayoutRes(), null);
        setContentView(mRootView);
        initButterKnife();
    }

    /**
     * 设置透明色状态栏（深色字体）
     */
    public void setTranslucentStatus(boolean darkFont) {
        // LAYOUT_FULLSCREEN lets content draw under the status bar. With darkFont true,
        // LIGHT_STATUS_BAR is added so the bar's icons draw dark.
        getWindow().getDecorView().setSystemUiVisibility((darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
    }

    public void setTranslucentStatusGreen(boolean darkFont) {
        getWindow().getDecorView().setSystemUiVisibility((darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(getResources().getColor(R.color.common_color_4AC867));
    }

    /**
     * 处理小米、魅族手机，darkFont:true 状态栏字体深色模式，否则白色模式
     */
    public void dealSpecialModeStatusBar(boolean darkFont) {
        // Only two brand strings are handled, each through vendor fields and methods reached by
        // reflection. Other brands and a null window are left unchanged, and any exception leaves
        // the current mode in place.
        Window window = getWindow();
        String productBrand = Build.BRAND;
        Log.i("brand","brand----"+productBrand);
           if (window != null) {
            try {
                if ("Xiaomi".equals(productBrand)) {
                    Class clazz = window.getClass();
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    // The flag is a static field, so its value is read from the class;
                    // setExtraFlags then takes the value and the mask.
                    int darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    if (darkFont) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                    }
                } else if ("Meizu".equals(productBrand)) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(params);
                    if (darkFont) {
                        // Sets or clears only the dark-icon bit and keeps the other vendor bits.
                        // The attributes must be written back with setAttributes to take effect.
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }
                    meizuFlags.setInt(params, value);
                    window.setAttributes(params);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup, so the locale is applied again each time before the
        // resources are returned.
        Resources resources = super.getResources();
        try {
            Method ensureLocaleOnResources = AppUtils.class.getMethod("ensureLocaleOnResources", Resources.class);
            ensureLocaleOnResources.invoke(null, resources);
        } catch (Throwable ignored) {
        }
        return resources;
    }

    public void initBeforeSetContentView() {

    }

    public abstract void initButterKnife();


    public int getContentLayoutRes() {
        return R.layout.layout_common_container;
    }

    public View getContentView() {
        return mRootView;
    }

    @Override
    public Context getContext() {
        return this;
    }


    public void onBack() {
        onBackPressed();
    }

    /**
     * 根据Id查找View
     */
    public <T extends View> T findContentViewById(int id) {
        // The first lookup of an id searches the view hierarchy and caches the result. A null
        // result is stored as null, so the next call for that id searches again. The cast is
        // unchecked, so a wrong T fails at the caller's assignment.
        View view = getViewArray().get(id);
        if (view == null) {
            view = findViewById(id);
            getViewArray().put(id, view);
        }
        return (T) view;
    }

    public SparseArray<View> getViewArray() {
        if (mViewArray == null) {
            mViewArray = new SparseArray<>();
        }
        return mViewArray;
    }

}
