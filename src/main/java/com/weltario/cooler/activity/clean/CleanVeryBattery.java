/*
 * Lets the user pick one of four battery modes, stored as an int under BATTERY_MODE through
 * SPUtils: 0 for the current/balance entry, 1 smart, 2 high, 3 reduce. initView reads the stored
 * mode, which defaults to 0, and shows it. Tapping a mode's icon or row saves it only when the app
 * may write system settings; otherwise requestWriteSettings shows a dialog that leads to the
 * system page for that permission. updateModeUI marks one icon selected for modes 0 to 3, then
 * tintModeSelection recolours all four icons from their selected state.
 */
package com.weltario.cooler.activity.clean;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.blankj.utilcode.util.SPUtils;
import com.weltario.cooler.R;
import com.weltario.cooler.widget.dialog.DoubleTipsDialogView;

import titlebar.CommonTitleBarHelp;

import app.support.AppUtils;
import app.support.ViewTinter;

import statusbar.StatusBarHelper;

import dialog.DialogFactory;

import presenter.Presenter;

import mvpview.IView;

public class CleanVeryBattery extends AbsTemplateActivity {


    @BindView(R.id.iv_high_battery)
    public ImageView        ivHighBattery;
    @BindView(R.id.iv_smart_battery)
    public ImageView        ivSmartBattery;
    @BindView(R.id.iv_current_battery)
    public ImageView        ivCurrentBattery;
    @BindView(R.id.iv_reduce_battery)
    public ImageView        ivReduceBattery;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Request code sent with the ACTION_MANAGE_WRITE_SETTINGS intent in requestWriteSettings.
     */
    private static final int REQUEST_CODE_WRITE_SETTINGS = 1000;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (this.mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            this.mCommonTitleBarHelp = (CommonTitleBarHelp) this.mAbsTitleBarHelp;
        }
        if (this.mCommonTitleBarHelp != null) {

            this.mCommonTitleBarHelp.setupTitleBar();
        }
    }

    @Override
    public void initView(Bundle bundle) {
        // 初始化app的状态栏，及状态栏内容
        // 要想状态栏文字颜色为黑色
        StatusBarHelper.setStatusBarDarkMode(this, true);

        // 设置顶部有个状态栏高度占位置；
        View view = (View) findViewById(R.id.topTranslucenView);
        // Pushes the placeholder below the status bar. Math.max keeps a larger existing margin, so
        // with a 72 px status bar a margin of 0 becomes 72 while a margin of 100 stays 100.
        if (view != null) {
            int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
            // The placeholder's parent must supply MarginLayoutParams for this cast to succeed.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = Math.max(statusBarHeight, layoutParams.topMargin);
                view.setLayoutParams(layoutParams);
            }
        }

        // With no stored value the mode is 0, so the first visit shows the current/balance icon
        // selected.
        int bmode = SPUtils.getInstance().getInt("BATTERY_MODE",0);
        updateModeUI(bmode);
        // BATTERY_FIRST reads true until the first open writes false, so every later open sees
        // false.
        boolean isfirst = SPUtils.getInstance().getBoolean("BATTERY_FIRST",true);
        if(isfirst){
            SPUtils.getInstance().put("BATTERY_FIRST",false);
        }


    }

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_clean_very;
    }
    @OnClick({R.id.iv_title_left, R.id.iv_reduce_battery, R.id.iv_smart_battery, R.id.iv_high_battery, R.id.iv_current_battery,
            R.id.layout_reduce,
            R.id.layout_smart,
            R.id.layout_high,
            R.id.layout_balance})
    @SuppressLint("NewApi")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_current_battery:
            case R.id.layout_balance:
                // Each tap checks the permission again. Without it nothing is saved and the icons
                // keep their previous state.
                if (Settings.System.canWrite(getApplicationContext())) {
                    SPUtils.getInstance().put("BATTERY_MODE",0);
                    updateModeUI(0);
                } else {
                    requestWriteSettings();
                }
                break;
            case R.id.iv_smart_battery:
            case R.id.layout_smart:
                if (Settings.System.canWrite(getApplicationContext())) {
                    SPUtils.getInstance().put("BATTERY_MODE",1);
                    updateModeUI(1);
                } else {
                    requestWriteSettings();
                }
                break;
            case R.id.iv_high_battery:
            case R.id.layout_high:
                if (Settings.System.canWrite(getApplicationContext())) {
                    SPUtils.getInstance().put("BATTERY_MODE",2);
                    updateModeUI(2);
                } else {
                    requestWriteSettings();
                }
                break;
            case R.id.iv_reduce_battery:
            case R.id.layout_reduce:
                if (Settings.System.canWrite(getApplicationContext())) {
                    SPUtils.getInstance().put("BATTERY_MODE",3);
                    updateModeUI(3);
                } else {
                    requestWriteSettings();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status-bar text is set again on every resume, not only once in initView.
        StatusBarHelper.setStatusBarDarkMode(this, true);
    }

    private void requestWriteSettings(){
            // Checked again so the dialog appears only while the permission is still missing.
            if (!Settings.System.canWrite(getApplicationContext())) {
                DoubleTipsDialogView dialogView = new DoubleTipsDialogView(mContext, getString(R.string.txt_dialog_param));
                dialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        // The package: URI opens the write-settings page for this app directly
                        // rather than the general list.
                        intent.setData(Uri.parse("package:"  + getPackageName()));
                        startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                new DialogFactory.DialogBuilder(mContext)
                        .setView(dialogView)
                        .show();

            }
    }

    private void tintModeSelection() {
        try {
            // The selected icon gets the theme colour and every other icon gets a fixed grey.
            int tint = AppUtils.getThemeColor(this);
            ImageView[] imgs = new ImageView[]{ivSmartBattery, ivHighBattery, ivReduceBattery, ivCurrentBattery};
            for (ImageView img : imgs) {
                // Skips any icon field that is not bound.
                if (img == null) continue;
                if (img.isSelected()) {
                    ViewTinter.setImageTint(img, tint);
                } else {
                    img.clearColorFilter();

                    ViewTinter.setImageTint(img, 0xffbdbdbd);

                }
            }
        } catch (Throwable ignored) {
        }
    }

    private void updateModeUI(int mode) {
        // Each case selects one icon and clears the other three. A mode outside 0 to 3 changes no
        // selection but still re-tints.
        switch (mode) {
            case 0:
                ivCurrentBattery.setSelected(true);
                ivSmartBattery.setSelected(false);
                ivHighBattery.setSelected(false);
                ivReduceBattery.setSelected(false);
                break;
            case 1:
                ivCurrentBattery.setSelected(false);
                ivSmartBattery.setSelected(true);
                ivHighBattery.setSelected(false);
                ivReduceBattery.setSelected(false);
                break;
            case 2:
                ivCurrentBattery.setSelected(false);
                ivSmartBattery.setSelected(false);
                ivHighBattery.setSelected(true);
                ivReduceBattery.setSelected(false);
                break;
            case 3:
                ivCurrentBattery.setSelected(false);
                ivSmartBattery.setSelected(false);
                ivHighBattery.setSelected(false);
                ivReduceBattery.setSelected(true);
                break;
        }
        tintModeSelection();

    }
}
