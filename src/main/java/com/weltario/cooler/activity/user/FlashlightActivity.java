/*
 * Turns the camera torch on and off from one switch and keeps the switch's look in step. initData
 * gets the CameraManager and takes the first camera id. toggleFlashlight then calls
 * turnOnFlashlight or turnOffFlashlight according to the isFlashlightOn flag. Each of these
 * changes the flag and the UI only after setTorchMode returns. With no camera id the switch does
 * nothing, and onDestroy turns the torch off if it is still on.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;

import app.support.StatusBarUtils;

import presenter.Presenter;

import mvpview.IView;

import titlebar.CommonTitleBarHelp;

/**
 * 手电筒页面
 *
 */
public class FlashlightActivity extends AbsTemplateActivity {

    @BindView(R.id.iv_flashlight_back)
    public ImageView ivBack;
    @BindView(R.id.rl_switch)
    public RelativeLayout rlSwitch;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_status)
    public TextView tvStatus;

    /**
     * True only after setTorchMode(true) has succeeded; it decides which way the next toggle goes.
     */
    private boolean isFlashlightOn = false;
    private CameraManager cameraManager;
    /**
     * Stays null when the device lists no cameras or the list cannot be read, which turns both
     * torch methods into no-ops.
     */
    private String cameraId;
    private static final int REQUEST_CAMERA_PERMISSION = 1001;

    //顶部导航
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_flashlight;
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
    public void initData() {
        // 初始化CameraManager
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // 获取相机ID
            String[] cameraIds = cameraManager.getCameraIdList();
            if (cameraIds.length > 0) {
                // Only the first listed camera is tried, whether or not it has a flash unit.
                cameraId = cameraIds[0]; // 使用第一个相机
            }
        } catch (CameraAccessException e) {
            // On failure cameraId stays null and the switch stays inert.
            e.printStackTrace();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
    }

    @Override
    public void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            this.mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }

        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.initBar();

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 确保页面销毁时关闭手电筒
        if (isFlashlightOn) {
            // Turns the torch off if this screen left it on; a failure is only printed.
            try {
                turnOffFlashlight();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.iv_flashlight_back, R.id.rl_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_flashlight_back:
                finish();
                break;
            case R.id.rl_switch:
                toggleFlashlight();
                break;
        }
    }

    /**
     * 切换手电筒状态
     */
    private void toggleFlashlight() {
        // setTorchMode throws IllegalArgumentException when the camera has no flash unit; catching
        // it here leaves the flag and the UI unchanged.
        try {
            if (isFlashlightOn) {
                turnOffFlashlight();
            } else {
                turnOnFlashlight();
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开手电筒
     */
    private void turnOnFlashlight() throws CameraAccessException {
        // Does nothing while the manager or camera id is missing; the flag is set only if
        // setTorchMode returns normally.
        if (cameraManager != null && cameraId != null) {
            cameraManager.setTorchMode(cameraId, true);
            isFlashlightOn = true;
            updateUI(true);
        }
    }

    /**
     * 关闭手电筒
     */
    private void turnOffFlashlight() throws CameraAccessException {
        if (cameraManager != null && cameraId != null) {
            cameraManager.setTorchMode(cameraId, false);
            isFlashlightOn = false;
            updateUI(false);
        }
    }

    /**
     * 更新UI状态
     */
    private void updateUI(boolean isOn) {
        // The on state uses the lit background, icon and text; the off state resets all three.
        if (isOn) {
            rlSwitch.setBackgroundResource(R.drawable.shape_btn2_flashlight_on);
            ivIcon.setImageResource(R.drawable.img_flashlight_on);
            tvStatus.setText(R.string.flashlight_status_on);
        } else {
            rlSwitch.setBackgroundResource(R.drawable.shape_btn2_white);
            ivIcon.setImageResource(R.drawable.img_flashlight_off);
            tvStatus.setText(R.string.flashlight_status_off);
        }
    }
    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void startAct(Context context){
        context.startActivity(new Intent(context,FlashlightActivity.class));
    }
}
