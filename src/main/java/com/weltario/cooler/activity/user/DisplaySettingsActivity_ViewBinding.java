/*
 * Binds every radio group and radio button of DisplaySettingsActivity by id and wires the back
 * view's clicks to onBack; unbind reverses this. Only the back view gets a listener here. The
 * RadioGroup change listeners are attached by the activity itself in initData, and unbind leaves
 * them in place.
 */
package com.weltario.cooler.activity.user;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class DisplaySettingsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which marks the binding as already cleared.
   */
  private DisplaySettingsActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View viewBack;

  @UiThread
  public DisplaySettingsActivity_ViewBinding(DisplaySettingsActivity target) {
    // Searches from the decor view, so the content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisplaySettingsActivity_ViewBinding(final DisplaySettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class. A layout change that drops or retypes one of these views therefore fails here rather
    // than later in initData.
    target.rgLang = Utils.findRequiredViewAsType(source, R.id.rgLang, "field 'rgLang'", RadioGroup.class);
    target.rbLangSystem = Utils.findRequiredViewAsType(source, R.id.rbLangSystem, "field 'rbLangSystem'", RadioButton.class);
    target.rbLangZh = Utils.findRequiredViewAsType(source, R.id.rbLangZh, "field 'rbLangZh'", RadioButton.class);
    target.rbLangEn = Utils.findRequiredViewAsType(source, R.id.rbLangEn, "field 'rbLangEn'", RadioButton.class);
    target.rgFont = Utils.findRequiredViewAsType(source, R.id.rgFont, "field 'rgFont'", RadioGroup.class);
    target.rbFontSmall = Utils.findRequiredViewAsType(source, R.id.rbFontSmall, "field 'rbFontSmall'", RadioButton.class);
    target.rbFontNormal = Utils.findRequiredViewAsType(source, R.id.rbFontNormal, "field 'rbFontNormal'", RadioButton.class);
    target.rbFontLarge = Utils.findRequiredViewAsType(source, R.id.rbFontLarge, "field 'rbFontLarge'", RadioButton.class);
    target.rbFontXLarge = Utils.findRequiredViewAsType(source, R.id.rbFontXLarge, "field 'rbFontXLarge'", RadioButton.class);
    target.rgTheme = Utils.findRequiredViewAsType(source, R.id.rgTheme, "field 'rgTheme'", RadioGroup.class);
    target.rbThemeBlue = Utils.findRequiredViewAsType(source, R.id.rbThemeBlue, "field 'rbThemeBlue'", RadioButton.class);
    target.rbThemeGreen = Utils.findRequiredViewAsType(source, R.id.rbThemeGreen, "field 'rbThemeGreen'", RadioButton.class);
    target.rbThemePurple = Utils.findRequiredViewAsType(source, R.id.rbThemePurple, "field 'rbThemePurple'", RadioButton.class);
    target.rbThemeOrange = Utils.findRequiredViewAsType(source, R.id.rbThemeOrange, "field 'rbThemeOrange'", RadioButton.class);
    target.rbThemeDark = Utils.findRequiredViewAsType(source, R.id.rbThemeDark, "field 'rbThemeDark'", RadioButton.class);
    // The back view is looked up only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btnDisplayBack, "method 'onBack'");
    viewBack = view;
    // Debounced so that quick repeated taps do not call onBack, and so finish, more than once in a
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplaySettingsActivity target = this.target;
    // Calling unbind a second time is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, neither initData nor the RadioGroup listeners may touch
    // these views.
    target.rgLang = null;
    target.rbLangSystem = null;
    target.rbLangZh = null;
    target.rbLangEn = null;
    target.rgFont = null;
    target.rbFontSmall = null;
    target.rbFontNormal = null;
    target.rbFontLarge = null;
    target.rbFontXLarge = null;
    target.rgTheme = null;
    target.rbThemeBlue = null;
    target.rbThemeGreen = null;
    target.rbThemePurple = null;
    target.rbThemeOrange = null;
    target.rbThemeDark = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
