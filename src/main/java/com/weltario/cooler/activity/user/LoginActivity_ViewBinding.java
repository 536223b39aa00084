/*
 * Binds LoginActivity's views and click handlers from its layout. Six fields are filled, and six
 * clickable views forward taps to onClicked, which switches on the view id. The constructor must
 * run once the layout is in place, because every lookup is required. unbind may run once, and it
 * reverses every step by clearing the fields and detaching each listener.
 */
package com.weltario.cooler.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.cooler.R;

public class LoginActivity_ViewBinding implements Unbinder {
   private LoginActivity target;

   private View view7f080093;

   private View view7f080098;

   private View view7f080096;

   private View view7f080095;

   private View view7f080097;

   private View view7f080099;

   @UiThread
   public LoginActivity_ViewBinding(LoginActivity target) {
      // Uses the window's decor view as the search root, so the whole activity content is
      // searched.
      this(target, target.getWindow().getDecorView());
   }

   /**
    * Each lookup is required: a missing id or a view of the wrong class throws at bind time, with
    * the quoted text naming the field or method involved.
    */
   @UiThread
   public LoginActivity_ViewBinding(final LoginActivity target, View source) {
      this.target = target;

      View view;
      target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
      target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
      // tv_login and tv_wx_login are both a field and a click target, so each is found once, cast
      // for the field and then given the listener.
      view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClicked'");
      target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
      view7f080096 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_wx_login, "field 'tvWxLogin' and method 'onClicked'");
      target.tvWxLogin = Utils.castView(view, R.id.tv_wx_login, "field 'tvWxLogin'", TextView.class);
      view7f080097 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClicked(p0);
         }
      });
      target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
      // Click-only views such as this one have no field in the activity. They are kept in a
      // private field here only so unbind can detach their listener.
      view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClicked'");
      view7f080095 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_user_protol, "method 'onClicked'");
      view7f080098 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_privacy_protol, "method 'onClicked'");
      view7f080099 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.back, "method 'onClicked'");
      view7f080093 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClicked(p0);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      LoginActivity target = this.target;
      // target doubles as the bound flag, so a second unbind finds it null and throws instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.checkBox = null;
      target.etPhone = null;
      target.etPwd = null;
      target.tvLogin = null;
      target.tvWxLogin = null;
      target.llAccount = null;

      // Clearing each listener drops the anonymous class's hold on the activity, so a view that
      // outlives the screen doesn't keep it reachable.
      view7f080096.setOnClickListener(null);
      view7f080096 = null;
      view7f080097.setOnClickListener(null);
      view7f080097 = null;
      view7f080095.setOnClickListener(null);
      view7f080095 = null;
      view7f080098.setOnClickListener(null);
      view7f080098 = null;
      view7f080099.setOnClickListener(null);
      view7f080099 = null;
      view7f080093.setOnClickListener(null);
      view7f080093 = null;
   }
}
