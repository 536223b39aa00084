/*
 * Lets the user pick a language, a font scale and a colour theme, saving each choice through
 * AppUtils and restarting the activity so it takes effect. initView paints the content root and
 * its first children with the current theme colours. initTitleBar configures the title bar when
 * the base provides a CommonTitleBarHelp. initData first checks the radio buttons that match the
 * stored settings and only then attaches the change listeners, which ignore any change made while
 * the ready flag is false.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;

import presenter.Presenter;

import mvpview.IView;

import titlebar.CommonTitleBarHelp;

import app.support.AppUtils;
import app.support.StatusBarUtils;
import app.support.ViewTinter;

/**
 * 显示设置：语言、字体、主题颜色
 */
public class DisplaySettingsActivity extends AbsTemplateActivity {

    @BindView(R.id.rgLang)
    public RadioGroup rgLang;
    @BindView(R.id.rbLangSystem)
    public RadioButton rbLangSystem;
    @BindView(R.id.rbLangZh)
    public RadioButton rbLangZh;
    @BindView(R.id.rbLangEn)
    public RadioButton rbLangEn;

    @BindView(R.id.rgFont)
    public RadioGroup rgFont;
    @BindView(R.id.rbFontSmall)
    public RadioButton rbFontSmall;
    @BindView(R.id.rbFontNormal)
    public RadioButton rbFontNormal;
    @BindView(R.id.rbFontLarge)
    public RadioButton rbFontLarge;
    @BindView(R.id.rbFontXLarge)
    public RadioButton rbFontXLarge;

    @BindView(R.id.rgTheme)
    public RadioGroup rgTheme;
    @BindView(R.id.rbThemeBlue)
    public RadioButton rbThemeBlue;
    @BindView(R.id.rbThemeGreen)
    public RadioButton rbThemeGreen;
    @BindView(R.id.rbThemePurple)
    public RadioButton rbThemePurple;
    @BindView(R.id.rbThemeOrange)
    public RadioButton rbThemeOrange;
    @BindView(R.id.rbThemeDark)
    public RadioButton rbThemeDark;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    private boolean ready; // 防止初始勾选时回调

    /**
     * Entry point for other screens; the launch goes through AppUtils.launchActivity rather than a
     * direct startActivity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DisplaySettingsActivity.class);
        AppUtils.launchActivity(context, intent);
    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_app_settings_display;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 状态栏沉浸
        StatusBarUtils.applyTranslucentStatusBar(this, null);

        // 应用当前主题到根容器
        View root = findViewById(android.R.id.content);
        if (root != null) {
            // Primary fills the root and the content container, while secondary is used only for
            // the first child of the content, treated as the title bar.
            int primary = AppUtils.getPrimaryColor(this);
            int secondary = AppUtils.getSecondaryColor(this);
            root.setBackgroundColor(primary);
            // 对根视图整体着色
            ViewTinter.applyThemeToView(root);

            // 内容区与其首个子视图的背景颜色
            if (root instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) root;
                if (vg.getChildCount() > 0) {
                    // The first child of android.R.id.content is this activity's inflated layout
                    // root.
                    View content = vg.getChildAt(0);
                    // 内容区背景
                    ViewTinter.setBackgroundColor(content, primary);
                    if (content instanceof ViewGroup) {
                        ViewGroup cg = (ViewGroup) content;
                        if (cg.getChildCount() > 0) {
                            // 首个子视图使用次要颜色
                            View titleBar = cg.getChildAt(0);
                            titleBar.setBackgroundColor(secondary);
                        }
                    }
                }
            }
            // 对整个视图应用主题
            AppUtils.applyTheme(root);
        }
    }

    @Override
    public void initTitleBar() {
        // Stays a no-op unless the base title-bar helper is a CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.setupTitleBar();
        }
    }

    @Override
    public void initData() {
        // 统一给 RadioButton 着色
        ViewTinter.tintCompoundButtons(new CompoundButton[]{rbLangSystem, rbLangZh, rbLangEn,
                rbFontSmall, rbFontNormal, rbFontLarge, rbFontXLarge,
                rbThemeBlue, rbThemeGreen, rbThemePurple, rbThemeOrange, rbThemeDark});
        ready = false;
        // 初始化状态
        String lang = AppUtils.getLanguage(this);
        // Only the exact stored tags "zh-Hans" and "en-US" select a fixed language; any other
        // value, including the "system" tag written below, checks the system option.
        if ("zh-Hans".equals(lang)) rbLangZh.setChecked(true);
        else if ("en-US".equals(lang)) rbLangEn.setChecked(true);
        else rbLangSystem.setChecked(true);

        float scale = AppUtils.getFontScale(this);
        // Buckets the stored scale, testing 1.2 before 1.1 so that 1.25 lands on extra-large,
        // while 1.15 gives large and 1.0 or 1.05 gives normal. The four buttons write back 0.9,
        // 1.0, 1.1 and 1.2, and each of those falls in its own button's bucket.
        if (scale <= 0.9f) rbFontSmall.setChecked(true);
        else if (scale >= 1.2f) rbFontXLarge.setChecked(true);
        else if (scale >= 1.1f) rbFontLarge.setChecked(true);
        else rbFontNormal.setChecked(true);

        String theme = AppUtils.getThemeName(this);
        switch (theme) {
            case "green":
                rbThemeGreen.setChecked(true);
                break;
            case "purple":
                rbThemePurple.setChecked(true);
                break;
            case "orange":
                rbThemeOrange.setChecked(true);
                break;
            case "dark":
                rbThemeDark.setChecked(true);
                break;
            // An unknown theme name falls back to the blue button, the same as "blue".
            default:
                rbThemeBlue.setChecked(true);
                break;
        }
        ready = true;

        // 监听
        rgLang.setOnCheckedChangeListener((group, checkedId) -> {
            if (!ready) return;
            // RadioGroup reports -1 when its check is cleared; that is not a selection and is
            // ignored.
            if (checkedId == -1) return;
            if (checkedId == R.id.rbLangZh) {
                AppUtils.setLanguage(this, "zh-Hans");
            } else if (checkedId == R.id.rbLangEn) {
                AppUtils.setLanguage(this, "en-US");
            } else {
                AppUtils.setLanguage(this, "system");
            }
            // 重启页面使设置生效
            Toast.makeText(this, R.string.language_changed, Toast.LENGTH_SHORT).show();
            // Restarting recreates the screen so the new setting is applied; the same toast string
            // is reused by the font and theme listeners.
            AppUtils.restartActivity(this);
        });

        rgFont.setOnCheckedChangeListener((group, checkedId) -> {
            if (!ready) return;
            if (checkedId == -1) return;
            // 1.0 is the default, so rbFontNormal and any unexpected id both save 1.0.
            float scaleVal = 1.0f;
            if (checkedId == R.id.rbFontSmall) scaleVal = 0.9f;
            else if (checkedId == R.id.rbFontLarge) scaleVal = 1.1f;
            else if (checkedId == R.id.rbFontXLarge) scaleVal = 1.2f;
            AppUtils.setFontScale(this, scaleVal);
            // 重启页面使设置生效
            Toast.makeText(this, R.string.language_changed, Toast.LENGTH_SHORT).show();
            AppUtils.restartActivity(this);
        });

        rgTheme.setOnCheckedChangeListener((group, checkedId) -> {
            if (!ready) return;
            if (checkedId == -1) return;
            // "blue" is the default, so rbThemeBlue and any unexpected id both save it.
            String themeName = "blue";
            if (checkedId == R.id.rbThemeGreen) themeName = "green";
            else if (checkedId == R.id.rbThemePurple) themeName = "purple";
            else if (checkedId == R.id.rbThemeOrange) themeName = "orange";
            else if (checkedId == R.id.rbThemeDark) themeName = "dark";
            AppUtils.setThemeName(this, themeName);
            // 重启页面使设置生效
            Toast.makeText(this, R.string.language_changed, Toast.LENGTH_SHORT).show();
            AppUtils.restartActivity(this);
        });
    }

    @OnClick(R.id.btnDisplayBack)
    public void onBack(View v) {
        finish();
    }
}
