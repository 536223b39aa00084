/*
 * Binds the flashlight screen's views into a FlashlightActivity and routes taps on its back icon
 * and switch row to the activity's onViewClicked. unbind undoes all of this. Every lookup is
 * required and fails on a missing id, so the constructor must run after the activity's layout is
 * set. unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.weltario.cooler.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class FlashlightActivity_ViewBinding implements Unbinder {
   private FlashlightActivity target;

   private View view7f08008b;

   private View view7f08008d;

   @UiThread
   public FlashlightActivity_ViewBinding(FlashlightActivity target) {
      // Searches from the window's decor view, so any view in the activity's content can be found.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public FlashlightActivity_ViewBinding(final FlashlightActivity target, View source) {
      this.target = target;

      View view;
      view = Utils.findRequiredView(source, R.id.iv_flashlight_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = Utils.castView(view, R.id.iv_flashlight_back, "field 'ivBack'", ImageView.class);
      view7f08008b = view;
      // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
      // so one quick double tap doesn't call onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_switch, "field 'rlSwitch' and method 'onViewClicked'");
      target.rlSwitch = Utils.castView(view, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
      view7f08008d = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
      target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      FlashlightActivity target = this.target;
      // target doubles as the bound flag: null means unbind already ran, so a second call throws
      // instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.ivBack = null;
      target.rlSwitch = null;
      target.ivIcon = null;
      target.tvStatus = null;

      // Each listener holds the activity through the captured final target, so detaching it stops
      // a still-live view from keeping the activity reachable.
      view7f08008b.setOnClickListener(null);
      view7f08008b = null;
      view7f08008d.setOnClickListener(null);
      view7f08008d = null;
   }
}
