package app.support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.VectorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

public final class ViewTinter {

    // View tag marking views whose own colors are left untouched by the theme traversal
    private static final int TAG_DIRTY = 2131233189;

    // Simple boolean helper for color comparison (ignores alpha)
    public static boolean colorsMatch(int color1, int color2) {
        // Forcing alpha to opaque compares RGB only. For example, 0x00112233 matches 0xFF112233.
        return (color1 | 0xFF000000) == (color2 | 0xFF000000);
    }

    // Create a rounded rectangle drawable using GradientDrawable
    public static Drawable createStrokeBackground(Context context, int fillColor, float cornerRadiusDp,
                                                 int strokeColor, float strokeWidthDp) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(fillColor);
        final float density = context.getResources().getDisplayMetrics().density;
        // For example, 8dp at density 2.75 gives a 22px radius.
        gd.setCornerRadius(cornerRadiusDp * density);
        if (strokeWidthDp > 0f) {
            // For example, a 1.5dp stroke at density 2.75 gives 4.125, which rounds to 4px.
            gd.setStroke(Math.round(strokeWidthDp * density), strokeColor);
        }
        return gd;
    }

    // Convenience overload without stroke
    public static Drawable createRoundBackground(Context context, int fillColor, float cornerRadiusDp) {
        return createStrokeBackground(context, fillColor, cornerRadiusDp, Color.TRANSPARENT, 0f);
    }

    // Create a vertical gradient drawable using the given color
    public static Drawable createGradientDrawable(int baseColor) {
        // For example, a base channel of 200 gives stops of 200, 176 and 150.
        return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{ baseColor, darkenColor(baseColor, 0.12f), darkenColor(baseColor, 0.25f) }
        );
    }

    // Darkens a color by scaling its RGB channels with (1 - factor), keeping alpha
    public static int darkenColor(int color, float factor) {
        // The factor is expected to be in 0..1. Outside that range a channel goes negative or
        // above 255 and spills into the neighbouring bits.
        float inv = 1f - factor;
        // The mask drops the sign extension from the arithmetic shift of negative ARGB ints.
        int a = (color >> 24) & 0xFF;
        // Results are truncated. For example, a channel of 200 with factor 0.25 gives 200 × 0.75 =
        // 150.
        int r = (int) (((color >> 16) & 0xFF) * inv);
        int g = (int) (((color >> 8) & 0xFF) * inv);
        int b = (int) ((color & 0xFF) * inv);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    // Apply a solid color to a view, preserving rounded corner radius if the view already uses a GradientDrawable
    public static void setBackgroundColor(View view, int color) {
        if (view == null) return;
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            // Mutating first keeps other views that share this drawable's constant state
            // unchanged.
            GradientDrawable gd = (GradientDrawable) background.mutate();
            gd.setColor(color);
            // Also recolor the stroke if it uses one of the known blue shades.
            updateStrokeColor(gd, color);
            view.setBackground(gd);
        } else {
            // Default to a simple rounded drawable with a 10dp corner radius
            GradientDrawable gd = new GradientDrawable();
            // Any non-gradient background, such as a ripple or an image, is replaced outright. For
            // example, 10dp at density 3 gives a 30px radius.
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setColor(color);
            float radius = 10f;
            gd.setCornerRadius(radius * view.getResources().getDisplayMetrics().density);
            view.setBackground(gd);
        }
    }

    // Update a GradientDrawable's stroke color when an existing stroke uses one of the known blue shades.
    public static void updateStrokeColor(GradientDrawable gd, int newColor) {
        if (gd == null)
            return;
        try {
            // Try reflection to read existing stroke color and width
            int currentStroke = 0;
            int width = 0;
            try {
                java.lang.reflect.Method mGetStrokeColor = GradientDrawable.class.getDeclaredMethod("getStrokeColor");
                mGetStrokeColor.setAccessible(true);
                Object res = mGetStrokeColor.invoke(gd);
                if (res instanceof android.content.res.ColorStateList) {
                    currentStroke = ((android.content.res.ColorStateList) res).getDefaultColor();
                } else {
                    currentStroke = 0;
                }
                java.lang.reflect.Method mGetStrokeWidth = GradientDrawable.class.getDeclaredMethod("getStrokeWidth");
                mGetStrokeWidth.setAccessible(true);
                Object width_res = mGetStrokeWidth.invoke(gd);
                width = width_res instanceof Integer ? (Integer) width_res : 0;
            } catch (Throwable ignored) {
            }

            boolean shouldUpdate = false;
            // A width of 0 covers both "no stroke" and a failed reflective read. In either case
            // nothing is changed.
            if (width > 0) {
                // If it's a known blue stroke, update it. Otherwise leave it alone.
                if (colorsMatch(currentStroke, -11759876)
                        || colorsMatch(currentStroke, -16748564)
                        || colorsMatch(currentStroke, -16487681)
                        || colorsMatch(currentStroke, -11894535)
                        || colorsMatch(currentStroke, -6304520)) {
                    shouldUpdate = true;
                } else {
                    // A stroke in any other color is kept. This method never adds a stroke to a
                    // drawable that lacks one.
                    return;
                }
            }

            // Only a matching existing stroke is recolored
            if (shouldUpdate) {
                gd.setStroke(width, newColor);
            }
        } catch (Throwable ignored) {}
    }

    @SuppressWarnings("ConstantConditions")
    public static Integer getSolidColor(GradientDrawable gd) {
        // The first attempt that yields a value wins. The order is the public getColor(), then the
        // internal gradient state, then getColor() via reflection.
        if (gd == null)
            return null;
        try {
            // If the GradientDrawable has a color state cached
            try {
                android.content.res.ColorStateList colorStateList = gd.getColor();
                if (colorStateList != null) {
                    return colorStateList.getDefaultColor();
                }
            } catch (Exception ignored) {}

            // Try to access internal mGradientState (reflection)
            try {
                java.lang.reflect.Field gradientStateField = GradientDrawable.class.getDeclaredField("mGradientState");
                gradientStateField.setAccessible(true);
                Object gradientState = gradientStateField.get(gd);
                if (gradientState != null) {
                    // Try mSolidColors (ColorStateList)
                    try {
                        java.lang.reflect.Field solidColorsField = gradientState.getClass().getDeclaredField("mSolidColors");
                        solidColorsField.setAccessible(true);
                        Object solidColors = solidColorsField.get(gradientState);
                        if (solidColors instanceof android.content.res.ColorStateList) {
                            return ((android.content.res.ColorStateList) solidColors).getDefaultColor();
                        }
                    } catch (NoSuchFieldException ignored) {}

                    // Try mSolidColor (int)
                    try {
                        java.lang.reflect.Field solidColorField = gradientState.getClass().getDeclaredField("mSolidColor");
                        solidColorField.setAccessible(true);
                        return solidColorField.getInt(gradientState);
                    } catch (NoSuchFieldException ignored) {}
                }
            } catch (Throwable ignored) {}

            // As a last resort, try getColor() via reflection
            try {
                java.lang.reflect.Method m = GradientDrawable.class.getDeclaredMethod("getColor");
                m.setAccessible(true);
                Object res = m.invoke(gd);
                if (res instanceof android.content.res.ColorStateList)
                    return ((android.content.res.ColorStateList) res).getDefaultColor();
            } catch (Throwable ignored) {}

        } catch (Throwable ignored) {}
        // Null means no solid color was found. Callers treat this as "no solid fill".
        return null;
    }

    // Regenerate gradient backgrounds that contain one of the known blue shades from the new color
    public static void updateGradientColors(View view, int newColor) {
        // The view must not be null, since there is no null check here.
        Drawable bg = view.getBackground();
        if (!(bg instanceof GradientDrawable)) return;
        GradientDrawable gd = (GradientDrawable) bg.mutate();
        try {
            int[] colors = gd.getColors();
            // Only real gradients with at least two stops are considered. Solid fills are handled
            // by replaceBackgroundColor.
            if (colors == null || colors.length < 2) return;
            boolean shouldUpdate = false;
            // One matching stop is enough. All stops are then replaced by a three-stop gradient of
            // the new color.
            for (int color : colors) {
                if (colorsMatch(color, -11759876) || colorsMatch(color, -12878376)
                        || colorsMatch(color, -13997112) || colorsMatch(color, -16748564)) {
                    shouldUpdate = true;
                    break;
                }
            }

            if (shouldUpdate) {
                int[] newColors = new int[]{ newColor, darkenColor(newColor, 0.12f), darkenColor(newColor, 0.25f) };
                gd.setColors(newColors);
                view.setBackground(gd);
            }
        } catch (Exception ignored) {}
    }

    // Replace the specific background color used in the old app with the new one
    public static void replaceBackgroundColor(View view, int oldColor, int newColor) {
        if (view == null) return;
        // This is an exact comparison. Colors that differ only in alpha still go on to recoloring,
        // where colorsMatch treats them as equal.
        if (oldColor == newColor) return; // nothing to do

        Drawable bg = view.getBackground();
        if (bg == null) return;
        // mutate() lets this view's background stop sharing state with other views inflated from
        // the same resource.
        Drawable mutated = bg.mutate();
        boolean changed = recolorDrawable(mutated, oldColor, newColor);
        // The background is re-set only when something was actually recolored.
        if (changed) {
            view.setBackground(mutated);
        }
    }

    /**
     * Recursively recolor the provided drawable if it matches the oldColor.
     * Returns true if any part of the drawable was changed.
     */
    public static boolean recolorDrawable(Drawable d, int oldColor, int newColor) {
        if (d == null) return false;
        boolean changed = false;

        if (d instanceof ColorDrawable) {
            ColorDrawable cd = (ColorDrawable) d;
            if (colorsMatch(cd.getColor(), oldColor)) {
                cd.setColor(newColor);
                return true;
            }
            return false;
        }

        // A fill and a stroke are matched independently, so either one, or both, can be recolored.
        if (d instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) d;
            // try to detect solid color
            Integer solid = getSolidColor(gd);
            // A null result means no solid fill could be read, and the fill is left alone.
            if (solid != null && colorsMatch(solid, oldColor)) {
                gd.setColor(newColor);
                changed = true;
            }

            // read the stroke color and width; on any failure the stroke is left alone
            int currentStroke = 0;
            int width;
            try {
                java.lang.reflect.Method mStroke = GradientDrawable.class.getMethod("getStrokeColor");
                Object res = mStroke.invoke(gd);
                currentStroke = res instanceof android.content.res.ColorStateList ? ((android.content.res.ColorStateList) res).getDefaultColor() : 0;
                java.lang.reflect.Method mw = GradientDrawable.class.getMethod("getStrokeWidth");
                Object ww = mw.invoke(gd);
                width = ww instanceof Integer ? (Integer) ww : (ww instanceof Number ? ((Number) ww).intValue() : 0);
            } catch (Throwable ignored) {
                width = 0;
            }

            // attempt to replace stroke if it matches oldColor
            if (width > 0 && colorsMatch(currentStroke, oldColor)) {
                gd.setStroke(width, newColor);
                changed = true;
            }
            // A stroked drawable with a near-white fill gets its stroke recolored when one of the known blues is replaced
            if (width > 0 && solid != null && isNearWhite(solid)
                    && (colorsMatch(oldColor, -11759876) || colorsMatch(oldColor, -16748564) || colorsMatch(oldColor, -16487681) || colorsMatch(oldColor, -11894535))) {
                // Both stroke rules may fire on the same drawable. They write the same width and
                // color.
                gd.setStroke(width, newColor);
                changed = true;
            }

            return changed;
        }

        // RippleDrawable is a LayerDrawable subclass, so ripples take this branch instead of the
        // next one. Both walk every layer and mutate each child before recoloring it.
        if (d instanceof RippleDrawable) {
            RippleDrawable rd = (RippleDrawable) d;
            int count = rd.getNumberOfLayers();
            for (int i = 0; i < count; i++) {
                Drawable child = rd.getDrawable(i);
                if (child != null) {
                    Drawable m = child.mutate();
                    if (recolorDrawable(m, oldColor, newColor)) {
                        changed = true;
                    }
                }
            }
            return changed;
        }

        if (d instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) d;
            int count = ld.getNumberOfLayers();
            for (int i = 0; i < count; i++) {
                Drawable child = ld.getDrawable(i);
                if (child != null) {
                    Drawable m = child.mutate();
                    if (recolorDrawable(m, oldColor, newColor)) {
                        changed = true;
                    }
                }
            }
            return changed;
        }

        // The state list is read reflectively. If that throws, only the current drawable is
        // recolored, and the other states keep the old color.
        if (d instanceof StateListDrawable) {
            try {
                StateListDrawable sld = (StateListDrawable) d;
                java.lang.reflect.Method mGetCount = StateListDrawable.class.getDeclaredMethod("getStateCount");
                java.lang.reflect.Method mGetStateDrawable = StateListDrawable.class.getDeclaredMethod("getStateDrawable", int.class);
                mGetCount.setAccessible(true);
                mGetStateDrawable.setAccessible(true);
                int count = (Integer) mGetCount.invoke(sld);
                for (int i = 0; i < count; i++) {
                    Drawable child = (Drawable) mGetStateDrawable.invoke(sld, i);
                    if (child != null) {
                        Drawable m = child.mutate();
                        if (recolorDrawable(m, oldColor, newColor)) {
                            changed = true;
                        }
                    }
                }
                // The current drawable is normally one of the states already handled. Its color no
                // longer matches oldColor, so this pass then changes nothing.
                Drawable current = d.getCurrent();
                if (current != null) {
                    Drawable m = current.mutate();
                    if (recolorDrawable(m, oldColor, newColor)) changed = true;
                }
                return changed;
            } catch (Exception ignored) {
                try {
                    Drawable current = d.getCurrent();
                    if (current != null) {
                        Drawable m = current.mutate();
                        return recolorDrawable(m, oldColor, newColor);
                    }
                } catch (Exception ignored2) { }
            }
        }

        // Drawable types not handled above report no change.
        return changed;
    }

    // Update checkbox tint programmatically
    public static void setButtonTint(CompoundButton cb, int color) {
        if (cb == null) return;
        // Checked state uses the given color, unchecked a light gray
        try {
            // Checked must come before the empty set, which is the catch-all. If the order were
            // swapped, every state would get the gray tint.
            android.content.res.ColorStateList tintList = new android.content.res.ColorStateList(
                    new int[][]{ new int[]{android.R.attr.state_checked}, new int[]{} },
                    new int[]{ color, -4342339 }
            );

            cb.setButtonTintList(tintList);
        } catch (Exception ignored) { }
    }

    // Helper: check if color is near-white (r,g,b > 240)
    public static boolean isNearWhite(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // The bounds are strict, so a channel of exactly 240 is not near-white. Alpha is ignored.
        return r > 240 && g > 240 && b > 240;
    }

    // Give the given compound buttons the round accent-colored check drawable
    public static void tintCompoundButtons(CompoundButton... cbs) {
        if (cbs == null || cbs.length == 0) return;
        // Only the first button's context is used. A null first element skips every button, even
        // when later ones are non-null.
        Context ctx = cbs[0] != null ? cbs[0].getContext() : null;
        if (ctx == null) return;
        final int color = AppUtils.getAccentColor(ctx);

        // Build a shared check drawable and give each button its own copy
        Drawable custom = makeCheckDrawable(ctx, color);
        for (CompoundButton cb : cbs) {
            if (cb == null) continue;
            // Each button gets its own mutated copy, so state changes on one button don't leak
            // into the others. If there is no constant state, a fresh drawable is built for each
            // button.
            cb.setButtonDrawable(custom.getConstantState() != null ? custom.getConstantState().newDrawable().mutate() : makeCheckDrawable(ctx, color));
            // Add a little left padding so the control doesn't touch the text; use dp conversion for consistent sizing
            cb.setPadding(dpToPx(ctx, 12), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
        }
    }

    public static int dpToPx(Context ctx, int dp) {
        float d = ctx.getResources().getDisplayMetrics().density;
        // For example, 12dp at density 2.625 gives 31.5, which rounds to 32px.
        return Math.round(dp * d);
    }

    // Clears the tag that excludes a view from theming
    public static void clearThemeTag(View v) {
        if (v == null) return;
        // Setting null makes the Boolean.TRUE check fail, so the view is themed again on the next
        // traversal.
        v.setTag(TAG_DIRTY, null);
    }

    // Build a state list: a gray ring when unchecked, a filled oval with a white center when checked
    public static Drawable makeCheckDrawable(Context ctx, int color) {
        final int sizeDp = 20;
        int sizePx = dpToPx(ctx, sizeDp);

        // Unchecked outline shape
        GradientDrawable unchecked = new GradientDrawable();
        unchecked.setShape(GradientDrawable.OVAL);
        // Stroke stays light so the filled state stands out
        unchecked.setStroke(dpToPx(ctx, 2), -4342339);
        unchecked.setColor(Color.TRANSPARENT);
        unchecked.setSize(sizePx, sizePx);

        // Checked filled shape
        GradientDrawable filled = new GradientDrawable();
        filled.setShape(GradientDrawable.OVAL);
        filled.setColor(color);
        filled.setSize(sizePx, sizePx);

        // White circle drawn in the center of the filled oval
        GradientDrawable white = new GradientDrawable();
        white.setShape(GradientDrawable.OVAL);
        white.setColor(Color.WHITE);
        // Combine layers: filled + white center
        LayerDrawable checked = new LayerDrawable(new Drawable[]{ filled, white });
        int inset = dpToPx(ctx, 5);
        // The white layer has no intrinsic size and gets its bounds from the insets. On the 20dp
        // oval this leaves a 10dp center.
        checked.setLayerInset(1, inset, inset, inset, inset);

        StateListDrawable sl = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The empty set matches
        // everything, so it has to be added last.
        sl.addState(new int[]{ android.R.attr.state_checked }, checked);
        sl.addState(new int[]{}, unchecked);
        return sl;
    }

    // Helper to find a view id by name in the given view's resources; 0 if not found
    public static int getIdByName(View base, String idName) {
        try {
            // getIdentifier returns 0 when the name is unknown. Lookups use the view's own package
            // name.
            return base.getResources().getIdentifier(idName, "id", base.getContext().getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    // Tags a view so the theme traversal leaves its own colors untouched
    public static void markThemed(View v) {
        if (v == null) return;
        v.setTag(TAG_DIRTY, true);
    }

    // Themes a view hierarchy with the app's current colors and styles its dialog buttons
    public static void applyThemeToView(View root) {
        if (root == null) return;
        try {
            android.content.Context ctx = root.getContext();
            int accent = AppUtils.getAccentColor(ctx);
            int primaryText = AppUtils.getPrimaryTextColor(ctx);
            int secondaryText = AppUtils.getSecondaryTextColor(ctx);
            int tertiaryText = AppUtils.getTertiaryTextColor(ctx);
            // Dialog buttons are styled after the traversal, so their backgrounds override
            // anything the traversal set on those buttons.
            applyThemeRecursive(root, accent, primaryText, secondaryText, tertiaryText, 0);
            // Also tint standard dialog buttons if they exist in this view hierarchy.
            tintDialogButtons(root, accent);
        } catch (Exception ignored) { }
    }

    // Sets the view's background to a vertical gradient of the accent color
    public static void applyDefaultGradient(View view) {
        if (view == null) return;
        try {
            view.setBackground(createGradientDrawable(AppUtils.getAccentColor(view.getContext())));
        } catch (Exception ignored) { }
    }

    // Dialog button helpers: tint confirm buttons with our accent and apply outlined style to cancel buttons.
    public static void tintDialogButtons(View root, int accent) {
        if (root == null) return;
        // Known IDs used across this app's dialogs (search both confirm/cancel)
        int[] cancelIds = new int[] { getIdByName(root, "layout_double_tip_dialog_cancel"), getIdByName(root, "layout_tips_permission_dialog_cancel"), getIdByName(root, "layout_member_tip_dialog_cancel"), getIdByName(root, "layout_member_tip_cancel"), getIdByName(root, "btn_cancel") };
        int[] confirmIds = new int[] { getIdByName(root, "layout_double_tip_dialog_commit"), getIdByName(root, "layout_tips_permission_dialog_commit"), getIdByName(root, "layout_member_tip_dialog_commit"), getIdByName(root, "layout_member_tip_commit"), getIdByName(root, "diolog_permission_tips_btn_agree") };

        // Apply subtle outlined button style for cancel buttons so the primary action is clearly tinted.
        for (int id : cancelIds) {
            // An id of 0 means the name did not resolve in this package. findViewById only
            // searches root's subtree.
            if (id == 0) continue;
            View v = root.findViewById(id);
            if (v != null) setOutlinedButtonStyle(v, accent);
        }

        // Apply a solid accent background to the known confirm buttons
        for (int id : confirmIds) {
            if (id == 0) continue;
            View v = root.findViewById(id);
            if (v != null) setRoundButtonBackground(v, accent);
        }
    }

    public static void setRoundButtonBackground(View view, int color) {
        if (view == null) return;
        try {
            final float density = view.getResources().getDisplayMetrics().density;
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setColor(color);
            // GradientDrawable limits the radius to half the shorter side, so this large value
            // gives fully rounded ends.
            gd.setCornerRadius(50f * density);
            view.setBackground(gd);
        } catch (Throwable ignored) {}
    }

    public static void setOutlinedButtonStyle(View view, int color) {
        if (view == null) return;
        try {
            final float density = view.getResources().getDisplayMetrics().density;
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setColor(Color.WHITE);
            gd.setCornerRadius(50f * density);
            // Math.max keeps the outline at least 1px on low-density screens, where 1.5dp could
            // round to 0.
            gd.setStroke(Math.max(1, Math.round(1.5f * density)), color);
            view.setBackground(gd);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        } catch (Throwable ignored) {}
    }

    // Styles a Switch with accent-based thumb and track drawables for checked / unchecked states.
    public static void tintSwitch(android.widget.Switch sw, int onColor) {
        if (sw == null) return;
        try {
            // Always resolve context directly from the view
            android.content.res.Resources res = sw.getContext().getResources();
            android.util.DisplayMetrics dm = res.getDisplayMetrics();
            float d = dm.density;
            // Lighter tone of the accent for the checked state
            int onTrack = lightenColor(onColor, 0.55f);

            // Thumb size and stroke width in pixels
            float sizePx = 27f * d;
            float strokePx = 2f * d;

            GradientDrawable thumbOnShape = new GradientDrawable();
            thumbOnShape.setShape(GradientDrawable.OVAL);
            thumbOnShape.setColor(Color.WHITE);
            thumbOnShape.setSize(Math.round(sizePx), Math.round(sizePx));
            // The thumb stroke uses the lightened accent so the thumb edge blends with the checked
            // track. For example, an accent channel of 0 becomes 140.
            thumbOnShape.setStroke(Math.round(strokePx), onTrack);

            GradientDrawable thumbOffShape = new GradientDrawable();
            thumbOffShape.setShape(GradientDrawable.OVAL);
            thumbOffShape.setColor(Color.WHITE);
            thumbOffShape.setSize(Math.round(sizePx), Math.round(sizePx));
            thumbOffShape.setStroke(Math.round(strokePx), -3750200);

            StateListDrawable thumb = new StateListDrawable();
            // The checked state is added first because the empty state set that follows matches
            // any state.
            thumb.addState(new int[]{ android.R.attr.state_checked }, thumbOnShape);
            thumb.addState(new int[]{}, thumbOffShape);

            // Track shapes
            GradientDrawable trackOn = new GradientDrawable();
            trackOn.setShape(GradientDrawable.RECTANGLE);
            // Solid track color with a matching stroke
            trackOn.setColor(onTrack);
            trackOn.setCornerRadius(15f * d);
            trackOn.setStroke(Math.round(strokePx), onTrack);

            GradientDrawable trackOff = new GradientDrawable();
            trackOff.setShape(GradientDrawable.RECTANGLE);
            trackOff.setColor(-3750200);
            // Match the on-track radius to keep the vertical weight consistent
            trackOff.setCornerRadius(15f * d);
            trackOff.setStroke(Math.round(strokePx), -3750200);

            StateListDrawable track = new StateListDrawable();
            track.addState(new int[]{ android.R.attr.state_checked }, trackOn);
            track.addState(new int[]{}, trackOff);

            sw.setThumbDrawable(thumb);
            sw.setTrackDrawable(track);
        } catch (Exception ignored) { }
    }

    // Lightens a color by blending with white proportional to factor (0..1)
    public static int lightenColor(int color, float factor) {
        // For example, a channel of 100 with factor 0.55 gives 100 × 0.45 + 255 × 0.55 = 185.25,
        // which truncates to 185.
        int r = (int) (((color >> 16) & 0xFF) * (1 - factor) + 255 * factor);
        int g = (int) (((color >> 8) & 0xFF) * (1 - factor) + 255 * factor);
        int b = (int) ((color & 0xFF) * (1 - factor) + 255 * factor);
        // Alpha is always forced to opaque, whatever the input's alpha was.
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    // Wraps a vector drawable with DrawableCompat; the color is not applied
    public static void wrapVectorDrawable(Drawable drawable, int color) {
        try {
            // The name check also matches classes that are not platform VectorDrawable subclasses
            // but whose name contains "VectorDrawable".
            if (drawable instanceof VectorDrawable || drawable.getClass().getName().contains("VectorDrawable")) {
                DrawableCompat.wrap(drawable.mutate());
            }
        } catch (Exception ignored) { }
    }

    // Tints an image view's content with the given color
    public static void setImageTint(ImageView view, int color) {
        if (view == null) return;
        try {
            // SRC_IN keeps the drawable's alpha shape and replaces its color.
            view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } catch (Exception ignored) { }
    }

    // Recursively replaces the app's stock blues with the theme colors, at most 32 levels deep
    public static void applyThemeRecursive(View v, int selectionColor, int primaryTextColor, int secondaryTextColor, int tertiaryTextColor, int depth) {
        // Depth 0 is the root, so views down to depth 32 (33 levels) are visited. Anything deeper
        // is silently left as it is.
        if (v == null || depth > 32) return;

        // Views tagged by markThemed keep their own colors; only their children are themed
        Object dirty = v.getTag(TAG_DIRTY);
        // The tag applies to this view only and is not inherited. Children still get themed unless
        // they carry the tag themselves.
        if (Boolean.TRUE.equals(dirty)) {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    applyThemeRecursive(vg.getChildAt(i), selectionColor, primaryTextColor, secondaryTextColor, tertiaryTextColor, depth + 1);
                }
            }
            return;
        }

        // Targeted replacements: map known ARGB constants to the selection color.
        replaceBackgroundColor(v, -11759876, selectionColor);
        // These calls run one after another on the same drawable. If the selection color equals
        // one of the later constants, a later call replaces it again.
        replaceBackgroundColor(v, -16748564, selectionColor);
        replaceBackgroundColor(v, -16487681, selectionColor);
        replaceBackgroundColor(v, -11894535, selectionColor);
        replaceBackgroundColor(v, -11697163, selectionColor);

        // Light blue background shades map to the remaining theme colors
        replaceBackgroundColor(v, -6304520, primaryTextColor);
        replaceBackgroundColor(v, -3151873, primaryTextColor);
        replaceBackgroundColor(v, -1381121, primaryTextColor);
        replaceBackgroundColor(v, -2888705, primaryTextColor);
        // This constant is also passed on an earlier line. Whatever that call recolored no longer
        // matches here.
        replaceBackgroundColor(v, -3151873, secondaryTextColor);
        replaceBackgroundColor(v, -1510914, tertiaryTextColor);

        // Update gradient stops where applicable
        updateGradientColors(v, selectionColor);

        // Specific widget updates for convenience
        if (v instanceof android.widget.Switch) tintSwitch((android.widget.Switch) v, selectionColor);
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            int c = tv.getCurrentTextColor() | 0xFF000000;
            if (colorsMatch(c, -11759876) || colorsMatch(c, -16748564) || colorsMatch(c, -16487681) || colorsMatch(c, -10054145) || colorsMatch(c, -15719100) || colorsMatch(c, -11894535)) {
                // setTextColor(int) replaces any state list with a single color, so the pressed
                // and disabled variants of a matched view are lost. Only the current state's color
                // is checked.
                tv.setTextColor(selectionColor);
            }
        }
        if (v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            Drawable d = iv.getDrawable();
            if (d != null) wrapVectorDrawable(d, selectionColor);
        }

        // A tagged view returns early above, so this loop covers every untagged group.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyThemeRecursive(vg.getChildAt(i), selectionColor, primaryTextColor, secondaryTextColor, tertiaryTextColor, depth + 1);
            }
        }
    }
}
