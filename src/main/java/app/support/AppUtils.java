package app.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.weltario.cooler.R;
import com.weltario.cooler.common.SpManager;

import java.util.Locale;

/**
 * App-wide display settings (language, font scale, theme colour) and the hooks that the base
 * activities and fragments look up by name to apply them.
 */
public final class AppUtils {

    private static final String KEY_LANGUAGE = "KEY_APP_LANGUAGE";
    private static final String KEY_FONT_SCALE = "KEY_APP_FONT_SCALE";
    private static final String KEY_THEME_NAME = "KEY_APP_THEME_NAME";

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    /**
     * Applies the saved language and font scale to the application's own resources, so texts read
     * through the application context follow the setting too.
     */
    public static void setup(Application app) {
        applyToResources(app);
    }

    /**
     * Called around AutoSize's adaptation, which ignores the font scale: puts the app's own font
     * scale back on the activity's metrics.
     */
    public static void adapt(Activity activity) {
        applyToResources(activity);
        if (hasFontScale(activity)) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            dm.scaledDensity = dm.density * getFontScale(activity);
        }
    }

    // ---- hooks looked up by name (AbsBaseActivity, AbsTemplate(M)Activity, AbsBaseFragment) ----

    public static Context wrapContext(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        applySettings(base, config);
        return base.createConfigurationContext(config);
    }

    public static void applyLocaleToConfiguration(Configuration configuration) {
        if (sApp != null) {
            applySettings(sApp, configuration);
        }
    }

    public static void applyToResources(Context context) {
        updateResources(context, context.getResources());
    }

    public static void ensureLocaleOnResources(Resources resources) {
        if (sApp != null) {
            updateResources(sApp, resources);
        }
    }

    /**
     * Scales the texts of a view tree inflated with metrics that do not carry the saved font scale.
     */
    public static void applyFontScaleToViewTree(View root) {
        if (root == null || !hasFontScale(root.getContext())) return;
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        float factor = getFontScale(root.getContext()) / (dm.scaledDensity / dm.density);
        if (Math.abs(factor - 1f) > 0.01f) {
            scaleText(root, factor);
        }
    }

    private static void scaleText(View view, float factor) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * factor);
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                scaleText(vg.getChildAt(i), factor);
            }
        }
    }

    private static void updateResources(Context settings, Resources resources) {
        Configuration current = resources.getConfiguration();
        if (getLocale(settings).equals(current.getLocales().get(0))
                && (!hasFontScale(settings) || current.fontScale == getFontScale(settings))) {
            return;
        }
        Configuration config = new Configuration(current);
        applySettings(settings, config);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static void applySettings(Context context, Configuration config) {
        config.setLocale(getLocale(context));
        if (hasFontScale(context)) {
            config.fontScale = getFontScale(context);
        }
    }

    private static Locale getLocale(Context context) {
        String lang = getLanguage(context);
        if ("zh-Hans".equals(lang)) return Locale.SIMPLIFIED_CHINESE;
        if ("en-US".equals(lang)) return Locale.US;
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    // ---- settings (DisplaySettingsActivity) ----

    /**
     * "zh-Hans", "en-US" or "system".
     */
    public static String getLanguage(Context context) {
        return SpManager.getInstance(context).get(KEY_LANGUAGE, "system");
    }

    public static void setLanguage(Context context, String language) {
        SpManager.getInstance(context).put(KEY_LANGUAGE, language);
        applyToResources(context.getApplicationContext());
    }

    public static float getFontScale(Context context) {
        return SpManager.getInstance(context).get(KEY_FONT_SCALE, 1.0f);
    }

    public static void setFontScale(Context context, float scale) {
        SpManager.getInstance(context).put(KEY_FONT_SCALE, scale);
        applyToResources(context.getApplicationContext());
    }

    private static boolean hasFontScale(Context context) {
        return SpManager.getInstance(context).get(KEY_FONT_SCALE, 0f) > 0f;
    }

    /**
     * "blue" (default), "green", "purple", "orange" or "dark"; never null.
     */
    public static String getThemeName(Context context) {
        return SpManager.getInstance(context).get(KEY_THEME_NAME, "blue");
    }

    public static void setThemeName(Context context, String themeName) {
        SpManager.getInstance(context).put(KEY_THEME_NAME, themeName);
    }

    /**
     * A new instance is created, so it picks up the settings from attachBaseContext on.
     */
    public static void restartActivity(Activity activity) {
        activity.recreate();
    }

    public static void launchActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- colours ----

    public static int getThemeColor(Context context) {
        return getAccentColor(context);
    }

    public static int getAccentColor(Context context) {
        switch (getThemeName(context)) {
            case "green":
                return 0xFF4AC867;
            case "purple":
                return 0xFF8E5CF7;
            case "orange":
                return 0xFFFF8A3D;
            case "dark":
                return 0xFF3A3F4B;
            default:
                return 0xFF4C8EFC;
        }
    }

    /** Page background. */
    public static int getPrimaryColor(Context context) {
        return 0xFFF5F6FA;
    }

    /** Title bar background. */
    public static int getSecondaryColor(Context context) {
        return 0xFFFFFFFF;
    }

    /**
     * The three light tints of the theme colour that replace the stock light-blue backgrounds.
     */
    public static int getPrimaryTextColor(Context context) {
        return ViewTinter.lightenColor(getAccentColor(context), 0.75f);
    }

    public static int getSecondaryTextColor(Context context) {
        return ViewTinter.lightenColor(getAccentColor(context), 0.82f);
    }

    public static int getTertiaryTextColor(Context context) {
        return ViewTinter.lightenColor(getAccentColor(context), 0.9f);
    }

    public static int getTitleTextColor(Context context) {
        return 0xFF333333;
    }

    public static int getTextColor(Context context) {
        return 0xFF333333;
    }

    public static int getBackgroundColor(Context context) {
        return 0xFFF5F6FA;
    }

    /** Unselected cards next to a selected one in the theme colour. */
    public static int getCardColor(Context context) {
        return ViewTinter.lightenColor(getAccentColor(context), 0.35f);
    }

    public static int getCardBackgroundColor(Context context) {
        return 0xFFFFFFFF;
    }

    public static int getItemBackgroundColor(Context context) {
        return ViewTinter.lightenColor(getAccentColor(context), 0.92f);
    }

    // ---- view passes ----

    public static void applyTheme(View root) {
        ViewTheme.applyTheme(root);
    }

    /**
     * Check boxes and radio buttons take the theme colour.
     */
    public static void applyThemeColors(View view) {
        if (view == null) return;
        if (view instanceof CheckBox || view instanceof RadioButton) {
            ViewTinter.setButtonTint((CompoundButton) view, getAccentColor(view.getContext()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyThemeColors(vg.getChildAt(i));
            }
        }
    }

    public static void refreshRootTheme(View root) {
        if (root == null) return;
        applyThemeColors(root);
        root.invalidate();
    }

    /**
     * Pads the view's top by the status bar inset, for screens drawn under a translucent status
     * bar. The padding from the layout is kept underneath, so repeated calls do not add up.
     */
    public static void applyWindowInsets(View view) {
        if (view == null) return;
        if (view.getTag(R.id.tag_padding_top) == null) {
            view.setTag(R.id.tag_padding_top, view.getPaddingTop());
        }
        final int top = (Integer) view.getTag(R.id.tag_padding_top);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            v.setPadding(v.getPaddingLeft(), top + insets.getSystemWindowInsetTop(), v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
