/*
 * Connects a CleaningActivity to its layout: the constructor looks up fifteen required views under
 * a root view, type-checks each one and assigns it to the matching field of the target, then sends
 * clicks on one more view to the target's onClick(View). unbind runs once on the UI thread, nulls
 * those fields and detaches the listener so that the views stop referencing the activity.
 */
package com.weltario.cooler.activity.clean;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class CleaningActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CleaningActivity target;

  /**
   * The only clickable view bound here, kept so unbind can remove its listener.
   */
  private View clickView;

  @UiThread
  public CleaningActivity_ViewBinding(CleaningActivity target) {
    // Searches from the window's decor view, which holds the content view the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleaningActivity_ViewBinding(final CleaningActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout change that removes or retypes any of these views fails here when the screen opens.
    target.ivGif = Utils.findRequiredViewAsType(source, 2131231842, "field 'ivGif'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.flBanner = Utils.findRequiredViewAsType(source, 2131231467, "field 'flBanner'", FrameLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, 2131231466, "field 'flAd'", FrameLayout.class);
    target.flCleanFinish = Utils.findRequiredViewAsType(source, 2131231468, "field 'flCleanFinish'", FrameLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, 2131231860, "field 'ivTip'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, 2131233322, "field 'tvTip'", TextView.class);
    target.tvCleaningTip = Utils.findRequiredViewAsType(source, 2131233298, "field 'tvCleaningTip'", TextView.class);
    target.tvTile = Utils.findRequiredViewAsType(source, 2131233320, "field 'tvTile'", TextView.class);
    target.rvMoreCleans = Utils.findRequiredViewAsType(source, 2131233074, "field 'rvMoreCleans'", RecyclerView.class);
    target.clCleaning = Utils.findRequiredViewAsType(source, 2131231314, "field 'clCleaning'", ConstraintLayout.class);
    target.clCleanResult = Utils.findRequiredViewAsType(source, 2131231313, "field 'clCleanResult'", ConstraintLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, 2131232657, "field 'llRoot'", LinearLayout.class);
    target.tvCleanResultTip = Utils.findRequiredViewAsType(source, 2131233296, "field 'tvCleanResultTip'", TextView.class);
    target.tvCleanedSize = Utils.findRequiredViewAsType(source, 2131233297, "field 'tvCleanedSize'", TextView.class);
    view = Utils.findRequiredView(source, 2131231836, "method 'onClick'");
    clickView = view;
    // Debounced, so rapid repeated taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CleaningActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGif = null;
    target.ivLogo = null;
    target.flBanner = null;
    target.flAd = null;
    target.flCleanFinish = null;
    target.ivTip = null;
    target.tvTip = null;
    target.tvCleaningTip = null;
    target.tvTile = null;
    target.rvMoreCleans = null;
    target.clCleaning = null;
    target.clCleanResult = null;
    target.llRoot = null;
    target.tvCleanResultTip = null;
    target.tvCleanedSize = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
