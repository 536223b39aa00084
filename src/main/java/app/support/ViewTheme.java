/*
 * Re-colors an inflated view tree by resource id. It tints known feature items and card
 * containers, sets a default gradient on the view with id root, colors title-like TextViews and
 * then hands off to AppUtils. applyTheme runs these steps in order inside a single catch of
 * Throwable, so a failure in one step silently skips the steps after it. IDs looked up by name
 * resolve to 0 when the resource is absent and are skipped.
 */
package app.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltario.cooler.R;

/**
 * 动态着色工具
 */
public final class ViewTheme {

    /**
     * Does nothing for a null root.
     */
    public static void applyTheme(View root) {
        if (root == null) return;
        try {
            ViewTinter.applyThemeToView(root);
            // 对功能项与卡片容器背景着色
            tintViews(root);
            // 应用默认渐变兜底
            View rp = root.findViewById(R.id.root);
            if (rp != null) {
                ViewTinter.applyDefaultGradient(rp);
            }
            // 对标题类文本应用文字色
            int accent = AppUtils.getTitleTextColor(root.getContext());
            // Starts the title recursion at depth 0 from the root.
            applyTextColor(root, accent, 0);
            AppUtils.applyThemeColors(root);
        } catch (Throwable ignored) {}
    }

    /**
     * Applies the theme to the activity's content view.
     */
    public static void applyActivity(Activity activity) {
        applyTheme(activity.findViewById(android.R.id.content));
    }

    /**
     * The item background color and the card color both come from AppUtils and are read from the
     * view's context.
     */
    public static void tintViews(View view) {
        if (view == null) return;
        int bgColor = AppUtils.getItemBackgroundColor(view.getContext());
        int accent = AppUtils.getCardBackgroundColor(view.getContext());

        // 功能项：仅对已有背景的项着色
        int[] funcIds = {
            R.id.frag_mine_history,
            R.id.frag_mine_feedback,
            R.id.frag_mine_service,
            R.id.frag_mine_setting,
            R.id.frag_mine_security,
            R.id.frag_mine_secret,
            R.id.frag_mine_recycle,
            R.id.frag_mine_ignore_app,
            R.id.frag_mine_rate,
            R.id.frag_mine_about,
            R.id.frag_mine_hide_icon,
            getIdByName(view, "frag_tools_music"),
            getIdByName(view, "frag_tools_songzhufu"),
            getIdByName(view, "frag_tools_yundong"),
            getIdByName(view, "frag_tools_jizhang"),
            getIdByName(view, "frag_tools_shixiang")
        };
        for (int id : funcIds) {
            if (id == 0) continue;
            View v = view.findViewById(id);
            // Only items that already have a background are tinted, so items without one keep
            // their plain look.
            if (v != null && v.getBackground() != null) {
                ViewTinter.setBackgroundColor(v, bgColor);
            }
        }

        // 卡片容器
        int[] labelIds = {
            getIdByName(view, "frag_mine_ll_top_card"),
            getIdByName(view, "frag_mine_ll_member_card"),
            getIdByName(view, "frag_mine_ll_tools"),
            R.id.frag_mine_bg
        };
        for (int id : labelIds) {
            if (id == 0) continue;
            // The top background frag_mine_bg always gets opaque white (0xFFFFFFFF) rather than
            // the card color.
            if (id == R.id.frag_mine_bg) {
                // 顶部背景使用白色
                View v = view.findViewById(id);
                if (v != null) ViewTinter.setBackgroundColor(v, 0xFFFFFFFF);
            } else {
                View v = view.findViewById(id);
                if (v != null) ViewTinter.setBackgroundColor(v, accent);
            }
        }
    }

    /** 递归（最多 32 层）对标题类 TextView 应用文字色 */
    public static void applyTextColor(View view, int textColor, int depth) {
        if (view == null) return;
        // Views deeper than 32 levels below the starting view are left unchanged, which bounds the
        // recursion on deep trees.
        if (depth > 32) return;

        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            int vid = tv.getId();
            String name = null;
            // A view without an id, or with an id that has no resource entry, makes this lookup
            // throw. The name then stays null and the view is not colored.
            try { name = tv.getResources().getResourceEntryName(vid); } catch (Exception ignored) {}
            if (name != null) {
                // Matches exact names or any name ending in "_title". For example,
                // "settings_title" matches and "title_bar" does not.
                boolean isTitle = "tvTitle".equals(name)
                    || "frag_mine_tv_name".equals(name)
                    || name.endsWith("_title")
                    || "tools_title".equals(name);
                if (isTitle) {
                    tv.setTextColor(textColor);
                }
                // 其余文本保持原色
            }
        }
        // Recurses into every child with the depth one higher, so the color reaches nested
        // layouts.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup vg = (android.view.ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyTextColor(vg.getChildAt(i), textColor, depth + 1);
            }
        }
    }

    /**
     * Resolves an id name in the app's package, returning 0 when no such id exists or the lookup
     * throws.
     */
    public static int getIdByName(View view, String name) {
        try {
            int id = view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
            return id;
        } catch (Exception e) { return 0; }
    }
}
