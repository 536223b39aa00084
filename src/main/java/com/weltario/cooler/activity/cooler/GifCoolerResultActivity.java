/*
 * Shows a cooling result screen with a title and description taken from intent extras, saves a
 * before/after battery temperature record when data is initialised, and closes itself after a
 * sixty-second countdown shown in tvTime. Tapping the clean button passes two checks in order:
 * toCooler checks and requests storage permission, then doCooler checks usage access. Only when
 * both pass does it open CPUCoolerActivity and finish. If usage access is missing, the user is
 * sent to the system usage-access settings, and onActivityResult checks again when they return.
 * The back arrow and the back key both post the same RxBus event before finishing.
 */
package com.weltario.cooler.activity.cooler;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.CoolingRecord;
import com.weltario.cooler.widget.dialog.DoubleTipsDialogView;
import com.weltario.cooler.widget.dialog.OperateTipDialogView;

import app.user.AppSettings;

import io.reactivex.functions.Consumer;

import titlebar.CommonTitleBarHelp;

import app.support.SystemStats;
import app.support.StatusBarUtils;

import toast.ToastUtils;

import permission.PermissionRequester;

import dialog.DialogFactory;

import com.hwangjr.rxbus.RxBus;

import presenter.Presenter;
import mvpview.IView;
import titleoptions.TitleBarOptions;

/**
 * 降温结果页
 */
public class GifCoolerResultActivity extends AbsTemplateActivity {

    private static final String TAG = GifCoolerResultActivity.class.getSimpleName();

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDes)
    public TextView tvDes;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.flAd)
    public FrameLayout flAd;
    /**
     * Filled from the "title" and "des" extras in initData; both are null when the caller did not
     * supply them.
     */
    private String title, des;
    /**
     * Created and started in initView and cancelled in onDestroy; onDestroy cancels it without a
     * null check, so it relies on initView having run.
     */
    private CountDownTimer timer = null;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Request code for the usage-access settings screen; onActivityResult matches on it to know
     * the user is returning from that screen.
     */
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 1101;

    /**
     * Second check, reached only from the storage-permission callbacks: without usage access it
     * shows a tip dialog offering the settings screen, with it it moves straight on to
     * CPUCoolerActivity and closes this screen.
     */
    private void doCooler() {
        if (!hasPermission()) {
            OperateTipDialogView operateTipDialogView = new OperateTipDialogView(mContext, getString(2131755263), getString(2131755257));
            operateTipDialogView.setOnClickSubmitListener(new OperateTipDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    // Started for a result so that onActivityResult runs and checks the app-op
                    // again when the user comes back.
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS), MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS);
                }

                // Cancelling leaves the user on this screen with nothing launched.
                public void onClickCancel() {
                }
            });
            new DialogFactory.DialogBuilder(getContext()).asCustom(operateTipDialogView).show();
        } else {
            // Finishing here means the back key from CPUCoolerActivity does not return to this
            // result screen.
            CPUCoolerActivity.startAct(mContext);
            finish();
        }
    }

    /**
     * Asks AppOpsManager about the usage-stats op for this app's uid and package; checkOpNoThrow
     * reports a mode instead of throwing, and only MODE_ALLOWED counts as granted, so MODE_DEFAULT
     * or MODE_IGNORED return false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), mContext.getPackageName());
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    /**
     * 保存降温记录
     */
    private void saveCoolingRecord() {
        // Builds a plausible before/after pair. Before comes from the stored "cooler_temp_before"
        // value (0 if absent), after from SystemStats or, failing that, the battery broadcast,
        // then both are adjusted so after ends up below before.
        try {
            float beforeTemp = AppSettings.getInstance().getFloat("cooler_temp_before", 0f);
            float afterTemp = SystemStats.getBatteryTemperature();
            
            if (afterTemp <= 0) {
                // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
                // without registering anything, so nothing needs unregistering.
                Intent batteryStatus = registerReceiver(null,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (batteryStatus != null) {
                    int temp = batteryStatus.getIntExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 0);
                    // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so a reading of 352
                    // becomes 35.2.
                    afterTemp = temp / 10f;
                }
            }
            
            // A missing stored value is taken as three degrees above the current one, e.g. after
            // 36.5 gives before 39.5.
            if (beforeTemp <= 0) {
                beforeTemp = afterTemp + 3f;
            }
            // Still no current reading: use three below before, but not under 25, e.g. before 30
            // gives 27 and before 27 gives 25.
            if (afterTemp <= 0) {
                afterTemp = beforeTemp - 3f;
                if (afterTemp < 25f) {
                    afterTemp = 25f;
                }
            }
            
            // The record must show a drop; an equal or higher after is replaced by before minus
            // two, floored at 25, e.g. before 30 and after 31 gives 28.
            if (afterTemp >= beforeTemp) {
                afterTemp = beforeTemp - 2f;
                if (afterTemp < 25f) {
                    afterTemp = 25f;
                }
            }
            
            // The mode name falls back to a string resource when no mode was stored.
            String modeName = AppSettings.getInstance().getString("cooler_mode_name", 
                    getString(2131755260));
            
            CoolingRecord.saveRecord(mContext, beforeTemp, afterTemp, modeName);
            // The last cooling time is stamped only after saveRecord returns, so an exception from
            // saveRecord skips both the stamp and the log line.
            AppSettings.getInstance().saveLastCoolerTime(System.currentTimeMillis());
            Log.d(TAG, "降温记录已保存: " + beforeTemp + "°C -> " + afterTemp + "°C, 模式: " + modeName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extras written here under "title" and "des" are the keys initData reads back.
     */
    public static void startActivity(Context context, String title, String des) {
        Intent intent = new Intent(context, GifCoolerResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        context.startActivity(intent);
    }

    /**
     * First check. Below API 30 both read and write storage permission must already be held; from
     * API 30 only read is checked. When the check fails, an explanation dialog is shown first and
     * its submit button requests both permissions. When it passes, both are still requested
     * through the same requester, so doCooler is always reached from a subscriber callback.
     */
    @SuppressLint("CheckResult")
    private void toCooler() {
        boolean isPermissionOk = false;
        if (Build.VERSION.SDK_INT < 30) {
            if ((ContextCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                    ContextCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                isPermissionOk = true;
            } else {
                isPermissionOk = false;
            }
        } else {
            if (ContextCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                isPermissionOk = true;
            } else {
                isPermissionOk = false;
            }
        }
        if (!isPermissionOk) {
            DoubleTipsDialogView dialog = new DoubleTipsDialogView(mContext, getString(2131755255), false);
            dialog.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    // The cast requires mContext to be an Activity, since PermissionRequester is
                    // built from one.
                    PermissionRequester requester = new PermissionRequester((Activity) mContext);
                    requester.setLogging(true);
                    requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        // The dialog is dismissed only on a grant; on a refusal it
                                        // stays up while the app details page opens.
                                        dialog.toDismiss();
                                        runCoolerFromResult(GifCoolerResultActivity.this);
                                    } else {
                                        ToastUtils.show(getString(2131755256));
                                        // A "package:" URI with this app's package name opens the
                                        // system details page for this app, where the user can
                                        // grant the refused permissions by hand.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                        GifCoolerResultActivity.this.startActivity(intent);
                                    }
                                }
                            });
                }

                @Override
                public void onClickCancel() {
                }
            });
            new DialogFactory.DialogBuilder(mContext)
                    .asCustom(dialog)
                    .show();
            return;
        } else {
            PermissionRequester requester = new PermissionRequester((Activity) mContext);
            requester.setLogging(true);
            requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // 申请的权限全部允许
                                runCoolerFromResult(GifCoolerResultActivity.this);
                            } else {
                                // 只要有一个权限被拒绝，就会执行
                                ToastUtils.show(getString(2131755256));
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                GifCoolerResultActivity.this.startActivity(intent);
                            }
                        }
                    });
        }

    }

    /**
     * Entry point used by both permission callbacks to reach the private doCooler with this
     * activity.
     */
    public static void runCoolerFromResult(GifCoolerResultActivity activity) {
        activity.doCooler();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode from the settings screen is not consulted; the app-op is checked again
        // instead, and on success the flow ends the same way as doCooler.
        if (requestCode == MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS) {
            if (!hasPermission()) {
                Toast.makeText(mContext, getString(2131755258), Toast.LENGTH_SHORT).show();
            } else {
                CPUCoolerActivity.startAct(mContext);
                finish();
            }
        }
    }

    @Override
    public int getChildContentLayoutRes() {
        return 2131427405;
    }

    /**
     * This screen gives the base template no presenter, view interface or title-bar options.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void initData() {
        // With a missing extra, setText(null) leaves the view empty.
        title = getIntent().getStringExtra("title");
        des = getIntent().getStringExtra("des");
        tvTitle.setText(title);
        tvDes.setText(des);
        
        // 保存降温记录
        saveCoolingRecord();
    }

    @Override
    public void initTitleBar() {
        // Only a CommonTitleBarHelp is set up; any other helper type is left as the base class
        // made it.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.setUp();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
        // 60000 ms with a tick every 1000 ms; each tick shows whole seconds left by integer
        // division, e.g. 59400 ms shows 59. onFinish shows 0 and closes the screen. tvTime is
        // null-checked because unbind clears the field while the timer may still fire.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvTime != null) {
                    tvTime.setText(String.valueOf(millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (tvTime != null) {
                    tvTime.setText(String.valueOf(0));
                }
                finish();
            }
        };
        timer.start();
        // The ad container is always hidden on this screen.
        flAd.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same event and payload as the back arrow, so both ways of leaving look alike to
        // subscribers.
        RxBus.get().post("SHOW_NEW_REGITER_RED", "3");
        finish();
    }

    @OnClick({R.id.ivBack, R.id.tvClean})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                RxBus.get().post("SHOW_NEW_REGITER_RED", "3");
                finish();
                break;
            case R.id.tvClean:
                // Clean starts the permission checks in toCooler; the move to CPUCoolerActivity
                // happens only once they pass.
                toCooler();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Cancelling stops further ticks and keeps onFinish from calling finish on a destroyed
        // activity.
        timer.cancel();
    }
}
