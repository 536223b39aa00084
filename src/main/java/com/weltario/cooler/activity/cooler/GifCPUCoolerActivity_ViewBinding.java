/*
 * Binds GifCPUCoolerActivity's two drawee views by id, searching the decor view when only the
 * activity is given. unbind sets both fields to null and throws if the bindings were already
 * cleared.
 */
package com.weltario.cooler.activity.cooler;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltario.cooler.R;

public class GifCPUCoolerActivity_ViewBinding implements Unbinder {
  private GifCPUCoolerActivity target;

  @UiThread
  public GifCPUCoolerActivity_ViewBinding(GifCPUCoolerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GifCPUCoolerActivity_ViewBinding(GifCPUCoolerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a SimpleDraweeView.
    target.ivClearAnim = Utils.findRequiredViewAsType(source, R.id.ivClearAnim, "field 'ivClearAnim'", SimpleDraweeView.class);
    target.ivClearAnimXueHua = Utils.findRequiredViewAsType(source, R.id.ivClearAnimXueHua, "field 'ivClearAnimXueHua'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GifCPUCoolerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClearAnim = null;
    target.ivClearAnimXueHua = null;
  }
}
