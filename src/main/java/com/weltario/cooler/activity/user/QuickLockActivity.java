/*
 * Lets the user grant, use and revoke device-admin rights for LockDeviceAdminReceiver so the
 * screen can be locked on demand. initData fetches DevicePolicyManager and builds the admin
 * component once. isAdminActive is the one check used by the status text, the lock action and
 * unregistering. Status is refreshed on init, on every resume and when the add-admin screen
 * returns with its request code. Locking without rights shows a toast and starts the grant flow
 * instead.
 */
package com.weltario.cooler.activity.user;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.receiver.LockDeviceAdminReceiver;

import app.support.StatusBarUtils;

import titlebar.CommonTitleBarHelp;

import presenter.Presenter;

import mvpview.IView;

import toast.ToastUtils;

public class QuickLockActivity extends AbsTemplateActivity {

    /**
     * Request code for the add-device-admin screen; onActivityResult matches on it before reading
     * the result.
     */
    private static final int REQUEST_CODE_ENABLE_ADMIN = 1001;

    @BindView(R.id.quick_lock_iv_back)
    public ImageView ivBack;

    @BindView(R.id.quick_lock_tv_status)
    public TextView tvStatus;

    @BindView(R.id.quick_lock_ll_grant_btn)
    public LinearLayout llGrantBtn;

    @BindView(R.id.quick_lock_ll_lock_btn)
    public LinearLayout llLockBtn;

    @BindView(R.id.quick_lock_ll_unregister)
    public LinearLayout llUnregister;

    /**
     * Both fields stay null until initData and are then reused by every check, request and
     * removal.
     */
    private DevicePolicyManager devicePolicyManager;
    private ComponentName componentName;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getChildContentLayoutRes() {
        return 2131427380;
    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public void initData() {
        // These two must be assigned before updateStatusUI, which calls isAdminActive on them.
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        componentName = new ComponentName(this, LockDeviceAdminReceiver.class);
        updateStatusUI();
    }

    @Override
    public void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.setupTitleBar();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ENABLE_ADMIN) {
            // RESULT_OK means the user activated the admin on the consent screen; any other code
            // is treated as refused. The status is re-read either way.
            if (resultCode == RESULT_OK) {
                ToastUtils.showToast("锁屏权限已授予");
            } else {
                ToastUtils.showToast("未授予锁屏权限");
            }
            updateStatusUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up rights revoked in system settings while the screen was in the background.
        updateStatusUI();
    }

    private boolean isAdminActive() {
        try {
            // A null manager or any exception from the call counts as inactive, which puts the UI
            // in the not-granted state.
            return devicePolicyManager != null && devicePolicyManager.isAdminActive(componentName);
        } catch (Exception e) {
            return false;
        }
    }

    private void updateStatusUI() {
        if (isAdminActive()) {
            // Only two states exist, and text and colour always change together.
            tvStatus.setText(2131755839);
            tvStatus.setTextColor(getResources().getColor(2131034178));
        } else {
            tvStatus.setText(2131755835);
            tvStatus.setTextColor(getResources().getColor(2131034185));
        }
    }

    private void requestAdminPermission() {
        try {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            // EXTRA_DEVICE_ADMIN names the component to activate, and the explanation text is
            // shown on the system consent screen.
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                    "启用设备管理员权限后，即可使用一键锁屏功能，保护您的电源键。");
            startActivityForResult(intent, REQUEST_CODE_ENABLE_ADMIN);
        } catch (Exception e) {
            ToastUtils.showToast("当前设备不支持锁屏功能");
        }
    }

    private void performLock() {
        // Checking first turns a missing right into a grant request instead of an exception from
        // lockNow.
        if (!isAdminActive()) {
            ToastUtils.showToast("请先授予锁屏权限");
            requestAdminPermission();
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // lockNow locks the device at once; a SecurityException from rights revoked since
                // the check lands in the catch.
                devicePolicyManager.lockNow();
            } else {
                devicePolicyManager.lockNow();
            }
        } catch (Exception e) {
            ToastUtils.showToast("锁屏失败，请检查权限");
        }
    }

    private void unregisterAdmin() {
        // With no active admin there is nothing to remove, so the manager is not called.
        if (!isAdminActive()) {
            ToastUtils.showToast("未激活管理员权限");
            return;
        }
        try {
            // Only the owning app may remove its admin component. Removal completes asynchronously,
            // so the not-granted state is shown here and the status is re-checked on the next resume.
            devicePolicyManager.removeActiveAdmin(componentName);
            ToastUtils.showToast("已取消管理员权限");
            tvStatus.setText(2131755835);
            tvStatus.setTextColor(getResources().getColor(2131034185));
        } catch (Exception e) {
            ToastUtils.showToast("取消权限失败");
        }
    }

    @OnClick({R.id.quick_lock_iv_back, R.id.quick_lock_ll_grant_btn, R.id.quick_lock_ll_lock_btn, R.id.quick_lock_ll_unregister})
    public void onViewClicked(View view) {
        // Dispatches the four ids registered in the binding class; others are ignored.
        switch (view.getId()) {
            case R.id.quick_lock_iv_back:
                finish();
                break;
            case R.id.quick_lock_ll_grant_btn:
                requestAdminPermission();
                break;
            case R.id.quick_lock_ll_lock_btn:
                performLock();
                break;
            case R.id.quick_lock_ll_unregister:
                unregisterAdmin();
                break;
        }
    }


    /**
     * Starts this screen with a plain explicit intent from the caller's context.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, QuickLockActivity.class);
        context.startActivity(intent);
    }
}
