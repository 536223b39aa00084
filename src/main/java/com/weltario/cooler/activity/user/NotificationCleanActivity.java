/*
 * Shows whether NotificationService currently has notification-listener access, and offers either
 * a grant panel or a clean panel depending on the answer. updatePermissionStatus reads the secure
 * setting through hasNotificationAccess and switches the status views and the two panels together.
 * It runs from initData, from every onResume and when the listener settings screen returns. Clicks
 * reach onViewClicked through the binding class. Cleaning sends an app-restricted
 * ACTION_CANCEL_SBN broadcast instead of touching notifications directly. The screen has no
 * presenter or view interface; both factory methods return null.
 */
package com.weltario.cooler.activity.user;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;
import com.weltario.cooler.service.NotificationService;

import app.support.StatusBarUtils;

import titlebar.CommonTitleBarHelp;

import presenter.Presenter;

import mvpview.IView;

import toast.ToastUtils;

public class NotificationCleanActivity extends AbsTemplateActivity {

    /**
     * Request code for the listener settings screen; onActivityResult matches on it to refresh the
     * panels when the user comes back.
     */
    private static final int REQUEST_NOTIFICATION_LISTENER = 1001;

    @BindView(R.id.notification_clean_iv_back)
    public ImageView ivBack;

    @BindView(R.id.notification_clean_iv_status)
    public ImageView ivStatus;

    @BindView(R.id.notification_clean_tv_status)
    public TextView tvStatus;

    @BindView(R.id.notification_clean_tv_desc)
    public TextView tvDesc;

    @BindView(R.id.notification_clean_ll_grant)
    public LinearLayout llGrant;

    @BindView(R.id.notification_clean_ll_clean)
    public LinearLayout llClean;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getChildContentLayoutRes() {
        // Raw layout resource id for this screen's content, returned as a number rather than
        // through the R class.
        return 2131427379;
    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public void initData() {
        updatePermissionStatus();
    }

    @Override
    public void initTitleBar() {
        // The title bar helper comes from the base class and is only set up when it is a
        // CommonTitleBarHelp; any other helper is left alone.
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
        // resultCode is not checked, because access is re-read from the secure setting whatever
        // the user did on that screen.
        if (requestCode == REQUEST_NOTIFICATION_LISTENER) {
            updatePermissionStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also refreshes after the user changes access in system settings outside the result flow,
        // so the panels never show a stale state after returning.
        updatePermissionStatus();
    }

    private void updatePermissionStatus() {
        // Exactly one of llGrant and llClean is visible after each call, and the status icon,
        // text, colour and description change with it.
        if (hasNotificationAccess()) {
            ivStatus.setImageResource(2131165763);
            tvStatus.setText(2131755781);
            tvStatus.setTextColor(getResources().getColor(2131034178));
            tvDesc.setText(2131755782);

            llGrant.setVisibility(View.GONE);
            llClean.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setImageResource(2131165762);
            tvStatus.setText(2131755777);
            tvStatus.setTextColor(getResources().getColor(2131034185));
            tvDesc.setText(2131755778);

            llGrant.setVisibility(View.VISIBLE);
            llClean.setVisibility(View.GONE);
        }
    }

    // The listener service is enabled when its component appears in the secure setting.
    private boolean hasNotificationAccess() {
        try {
            // The setting holds flattened component names of enabled listeners, and it is null
            // when nothing has ever been enabled.
            String enabledListeners = Settings.Secure.getString(
                    getContentResolver(),
                    "enabled_notification_listeners"
            );
            ComponentName cn = new ComponentName(this, NotificationService.class);
            if (enabledListeners != null) {
                // Both forms are tried because the short form writes the class relative to the
                // package, so either spelling in the setting counts as enabled.
                return enabledListeners.contains(cn.flattenToString()) ||
                        enabledListeners.contains(cn.flattenToShortString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null setting or any exception counts as no access, so the grant panel is shown.
        return false;
    }

    private void requestNotificationPermission() {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            // If no activity handles this settings action, the ActivityNotFoundException is caught
            // below and an error toast is shown.
            startActivityForResult(intent, REQUEST_NOTIFICATION_LISTENER);
        } catch (Exception e) {
            ToastUtils.showToast(getString(2131755783));
        }
    }

    private void cleanAllNotifications() {
        try {
            android.app.NotificationManager notificationManager =
                    (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // setPackage limits delivery to receivers in this app. Broadcasts are
                // asynchronous, so the toast that follows confirms sending, not that anything was
                // cancelled.
                sendBroadcast(new Intent(NotificationService.ACTION_CANCEL_SBN).setPackage(getPackageName()));
                ToastUtils.showToast(getString(2131755776));
            }
        } catch (Exception e) {
            // Any failure while getting the service or sending is reported with an error toast and
            // nothing else.
            ToastUtils.showToast(getString(2131755773));
        }
    }


    @OnClick({R.id.notification_clean_iv_back, R.id.notification_clean_ll_grant, R.id.notification_clean_ll_clean})
    public void onViewClicked(View view) {
        // One handler serves the three ids registered in the binding class; any other id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.notification_clean_iv_back:
                finish();
                break;
            case R.id.notification_clean_ll_grant:
                requestNotificationPermission();
                break;
            case R.id.notification_clean_ll_clean:
                cleanAllNotifications();
                break;
        }
    }

    /**
     * Starts this screen with a plain explicit intent from the caller's context.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, NotificationCleanActivity.class);
        context.startActivity(intent);
    }

}
