/*
 * Shows a result screen whose title and description come from intent extras. It also hides the ad
 * container, stamps the last cooling time in AppSettings and closes itself after a sixty-second
 * countdown shown in tvTime. initView reads the extras into fields and initData copies them into
 * the text views, so the text stays empty unless initView has run first. Leaving by the back arrow
 * or the back key posts the same RxBus event before finishing.
 */
package com.weltario.cooler.activity.cooler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;

import app.user.AppSettings;

import titlebar.CommonTitleBarHelp;

import app.support.StatusBarUtils;

import com.hwangjr.rxbus.RxBus;

import presenter.Presenter;
import mvpview.IView;
import titleoptions.TitleBarOptions;

public class GifResultActivity extends AbsTemplateActivity {
    private static final String TAG = "GifResultActivity";
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDes)
    public TextView tvDes;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.flAd)
    public FrameLayout flAd;
    /**
     * Set from the "title" and "des" extras in initView and displayed in initData.
     */
    private String title, des;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * The extras written here under "title" and "des" are the keys initView reads back.
     */
    public static void startActivity(Context context, String title, String des) {
        Intent intent = new Intent(context, GifResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        context.startActivity(intent);
    }

    @Override
    public int getChildContentLayoutRes() {
        return 2131427406;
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
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void initData() {
        // A missing extra leaves its field null, and setText(null) shows an empty view.
        tvTitle.setText(title);
        tvDes.setText(des);
    }

    @Override
    public void initTitleBar() {
        // Only a CommonTitleBarHelp is set up; any other helper type is left untouched.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.setUp();
        }
    }

    private static final int AD_COUNT = 1;
    private static final int MSG_INIT_AD = 0;
    private static final int MSG_VIDEO_START = 1;
    private final boolean mPreloadVideo = false;

    /**
     * Created and started in initView and cancelled in onDestroy without a null check.
     */
    private CountDownTimer timer = null;

    @Override
    public void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        des = getIntent().getStringExtra("des");
        StatusBarUtils.applyTranslucentStatusBar(this, null);
        // Counts down from 60000 ms in 1000 ms steps, showing whole seconds left, e.g. 30200 ms
        // shows 30, then shows 0 and finishes. tvTime is null-checked because unbind clears it
        // while the timer may still fire.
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

        flAd.setVisibility(View.GONE);
        
        // 记录上次降温时间
        AppSettings.getInstance().saveLastCoolerTime(System.currentTimeMillis());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same event and payload as the back arrow, so both ways of leaving look alike to
        // subscribers.
        RxBus.get().post("SHOW_NEW_REGITER_RED", "3");
        finish();
    }

    @OnClick({R.id.ivBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                RxBus.get().post("SHOW_NEW_REGITER_RED", "3");
                finish();
                break;
            // Any other bound id is ignored.
            default:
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
        // Cancelling keeps the timer's onFinish from calling finish after the activity is
        // destroyed.
        timer.cancel();
    }
}
