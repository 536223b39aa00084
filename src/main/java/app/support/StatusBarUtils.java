/*
 * Styles the Android status bar. It switches the icons to dark by trying the MIUI extra flag, then
 * the Meizu layout flag, then the standard light-status-bar flag, and it can make the bar
 * transparent with a tinted mask view over it. setTranslucentStatusBar runs these steps in order.
 * It makes the bar transparent so content lays out beneath it, adds or updates the mask view,
 * pushes one chosen view down by the status bar height, and applies dark mode last. The mask view
 * is found again through the R.id.view_status_bar id, and a view tag records whether a margin was
 * already added.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;

import com.weltario.cooler.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {


    /**
     *
     * 适配魅族，设置状态栏颜色
     */
    public static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        // Stays false when the window is null or when the vendor fields are absent, because
        // reflection then throws and the exception is ignored.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up by reflection on WindowManager.LayoutParams, so this
                // works only on builds that declare them.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Sets or clears only the dark-icon bit, leaving the other bits in meizuFlags
                // unchanged.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing the field on the LayoutParams copy has no effect until the attributes
                // are set back on the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     *
     * 适配小米，设置状态栏颜色
     */
    public static boolean setMiuiStatusBarDark(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // If this class or its field is missing, the method returns false before the
                // system API step below.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask. Dark passes the flag as both to set it,
                // and light passes 0 with the flag as the mask to clear it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态栏透明且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                return false;
            }
            //同时通过系统 API 设置
            try{
                // Runs only after the MIUI flag succeeded, and its errors are ignored. The light
                // branch replaces all system UI flags with SYSTEM_UI_FLAG_VISIBLE.
                if (dark) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }catch (Exception e){

            }
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * 依次尝试小米、魅族、原生 android，设置状态栏深色字体
     */
    public static int setStatusBarDarkMode(Activity activity) {

        // The return value reports which path applied dark icons: 1 for MIUI, 2 for Meizu, 3 for
        // the standard system flag.
        int a = 1;

        if (!setMiuiStatusBarDark(activity, true)){

            if (!setMeizuStatusBarDark(activity.getWindow(), true)) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                a = 3;
            }else{
                a = 2;
            }
        }

        return a;
    }

    /**
     * 设置状态栏遮罩
     *
     * @param activity 要设置的 {@link Activity}
     * @param alpha    设置状态栏透明度，0(全透明) - 255(全黑色)
     */
    public static void setStatusBarMask(Activity activity, @IntRange(from = 0, to = 255) int alpha) {
        // Reuses an existing mask view found by id so repeated calls do not stack masks. Otherwise
        // it adds a new mask to the content view.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);

        View statusBarMaskView = contentView.findViewById(R.id.view_status_bar);
        if (statusBarMaskView != null) {
            if (statusBarMaskView.getVisibility() == View.GONE) {
                statusBarMaskView.setVisibility(View.VISIBLE);
            }
            // Alpha sets only the mask's opacity over black. For example, 0 is invisible and 128
            // is roughly half-dark.
            statusBarMaskView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else {
            contentView.addView(createStatusBarMask(activity, alpha));
        }
    }

    /**
     * 创建状态栏遮罩
     *
     * @param activity 上下文
     * @param alpha    透明值
     * @return {@link View}
     */
    public static View createStatusBarMask(Activity activity, int alpha) {
        // 绘制一个和状态栏一样高的矩形
        View statusBarMask = new View(activity);
        // The mask fills the full width and is exactly as tall as the system status_bar_height
        // dimension.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarMask.setLayoutParams(params);
        statusBarMask.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        statusBarMask.setId(R.id.view_status_bar);
        return statusBarMask;
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own "status_bar_height" dimen resource, resolved through
        // getIdentifier in the "android" package.
        int result = 0;
        int resourceId =
                context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 给 Activity 添加状态栏透明蒙版，使状态栏部分的颜色可以变化
     *
     * @param activity        上下文
     * @param alpha           状态栏颜色透明度
     * @param applyContentTag 需要增加状态栏高度顶部边距的 View
     */
    public static void setTranslucentStatusBar(Activity activity, @IntRange(from = 0, to = 255)
            int alpha, View applyContentTag) {

        // 第一步还是先把状态栏全透明
        makeStatusBarTransparent(activity);

        // 第二步是添加蒙版
        setStatusBarMask(activity, alpha);

        // makeStatusBarTransparent runs before this point, so content draws under the status bar.
        // That is why the chosen view's top margin is increased by the bar height.
        if (applyContentTag != null) {
            // Tag -123 records that the status bar height was already added to the top margin, so
            // it is added only once per view. A repeat call still applies setStatusBarDarkMode.
            Object flag = applyContentTag.getTag(-123);
            boolean hasMade = false;
            if (flag != null) {
                // The tag is expected to hold a Boolean, as written by this method.
                hasMade = (boolean) flag;
            }
            if (hasMade) {
                setStatusBarDarkMode(activity);
                return;
            }
            // The view's layout params must be MarginLayoutParams, or this cast throws a
            // ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) applyContentTag.getLayoutParams();
            // For example, a top margin of 16 px with a 72 px status bar becomes 88 px. The other
            // margins are kept.
            layoutParams.setMargins(layoutParams.leftMargin,
                    layoutParams.topMargin + getStatusBarHeight(activity), layoutParams.rightMargin,
                    layoutParams.bottomMargin);
            applyContentTag.setTag(-123, true);
        }

        // Runs last because setStatusBarDarkMode can replace the system UI flags set by
        // makeStatusBarTransparent.
        setStatusBarDarkMode(activity);
    }

    /**
     * 设置 {@link Activity} 状态栏为完全透明
     *
     * @param activity
     */
    public static void makeStatusBarTransparent(Activity activity) {
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout extend under the now transparent
        // status bar. setSystemUiVisibility replaces any flags set earlier.
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 以全透明蒙版设置透明状态栏
     *
     * @param activity 上下文
     */
    public static void applyTranslucentStatusBar(Activity activity, View rootView) {
        // Passes an alpha of 0, so the mask view exists but is fully transparent.
        StatusBarUtils.setTranslucentStatusBar(activity, 0, rootView);
    }

}
