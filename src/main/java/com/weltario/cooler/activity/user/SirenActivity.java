/*
 * Runs an on-screen alarm: a flashing switch background, optional alternating alarm tones and a
 * screen kept on. All timing uses one main-looper Handler created in initData. Two self-reposting
 * runnables drive it, flashing every 300 ms and toning every 500 ms, and each stops when its flag
 * is cleared or its callbacks are removed. isSirenOn, isSoundEnabled and isFlashing are shared
 * between the click paths and these runnables. The mode buttons stop and then restart with the
 * sound flag set. The switch toggles in the current mode, and back and onDestroy stop everything.
 */
package com.weltario.cooler.activity.user;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.weltario.cooler.R;

import app.support.StatusBarUtils;

import titlebar.CommonTitleBarHelp;

import presenter.Presenter;

import mvpview.IView;

public class SirenActivity extends AbsTemplateActivity {

    @BindView(R.id.siren_iv_back)
    public ImageView ivBack;

    @BindView(R.id.siren_iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.siren_tv_status)
    public TextView tvStatus;

    @BindView(R.id.siren_rl_switch)
    public RelativeLayout rlSwitch;

    @BindView(R.id.siren_btn_light_only)
    public Button btnLightOnly;

    @BindView(R.id.siren_btn_full)
    public Button btnFull;

    /**
     * isSirenOn gates the tone runnable. isSoundEnabled selects the mode, starts false and keeps
     * its value across toggles. isFlashing gates the flash runnable.
     */
    private boolean isSirenOn = false;
    private boolean isSoundEnabled = false;
    private boolean isFlashing = false;

    /**
     * Null until initData, which is why the stop methods check it before removing callbacks.
     */
    private Handler handler;
    private Runnable flashRunnable;
    private Runnable sirenSoundRunnable;
    private MediaPlayer mediaPlayer;
    private ToneGenerator toneGenerator;
    /**
     * Picks which tone the next tick plays; reset to true on every start so each run begins with
     * the same tone.
     */
    private boolean isHighTone = true;
    private CommonTitleBarHelp mCommonTitleBarHelp;


    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getChildContentLayoutRes() {
        return 2131427381;
    }

    @Override
    public IView getIView() {
        return null;
    }

    @Override
    public void initData() {
        // The main looper lets both runnables change views directly.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
    }


    // Alternates two tones every 500 ms while the siren runs with sound.
    private void playAlarmSound() {
        // A new generator on the alarm stream at volume 100, the top of its 0–100 range, is made
        // on each start, and stopSiren releases it.
        toneGenerator = new ToneGenerator(android.media.AudioManager.STREAM_ALARM, 100);
        isHighTone = true;
        sirenSoundRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked on every tick so a tick already dispatched exits after a stop instead of
                // using the generator that stopSiren nulls.
                if (!isSirenOn || !isSoundEnabled) return;

                if (isHighTone) {
                    toneGenerator.startTone(0, 500);
                } else {
                    toneGenerator.startTone(97, 500);
                }
                // Flipped after each tick, so one tone plays at 0 ms, the other at 500 ms, the
                // first again at 1000 ms. Each tone lasts as long as the repost delay.
                isHighTone = !isHighTone;

                handler.postDelayed(this, 500);
            }
        };
        handler.post(sirenSoundRunnable);
    }

    // Swaps the switch background every 300 ms while flashing.
    private void startFlashing() {
        isFlashing = true;
        flashRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isFlashing) return;

                // Compares constant states to tell which background is showing. If it is the first
                // drawable, the second is set; any other background, including the layout's
                // initial one, gets the first.
                if (rlSwitch.getBackground().getConstantState().equals(
                        getResources().getDrawable(2131165381).getConstantState())) {
                    rlSwitch.setBackgroundResource(2131165382);
                    ivIcon.setImageResource(2131558505);
                } else {
                    rlSwitch.setBackgroundResource(2131165381);
                    ivIcon.setImageResource(2131558505);
                }
                // Reposting every 300 ms swaps the background at 0, 300, 600 ms and so on until
                // isFlashing is cleared.
                handler.postDelayed(this, 300);
            }
        };
        handler.post(flashRunnable);
    }

    private void startSiren() {
        isSirenOn = true;
        // Keeps the display awake while the siren runs; stopSiren clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Sound starts only in full mode; the status text is chosen to match the mode.
        if (isSoundEnabled) {
            playAlarmSound();
            tvStatus.setText(2131755882);
        } else {
            tvStatus.setText(2131755881);
        }
        // Flashing runs in both modes.
        startFlashing();
    }

    private void stopFlashing() {
        isFlashing = false;
        // May run before any start, from onDestroy or back, so both the handler and the runnable
        // are null-checked.
        if (handler != null && flashRunnable != null) {
            handler.removeCallbacks(flashRunnable);
        }
    }

    private void stopSiren() {
        isSirenOn = false;
        // Can run when nothing is playing. Each resource is null-checked, and the UI is reset to
        // the off state regardless.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 停止音频
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            toneGenerator.release();
            toneGenerator = null;
        }
        // Removes any pending tick; isSirenOn, already cleared above, stops a tick that is
        // running.
        if (handler != null && sirenSoundRunnable != null) {
            handler.removeCallbacks(sirenSoundRunnable);
        }
        stopFlashing();
        // Puts the visuals back to the off state, since flashing may have stopped on either
        // background.
        rlSwitch.setBackgroundResource(2131165381);
        ivIcon.setImageResource(2131558505);
        tvStatus.setText(2131755880);
    }

    private void toggleSiren() {
        if (isSirenOn) {
            stopSiren();
        } else {
            startSiren();
        }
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
    public void onDestroy() {
        super.onDestroy();
        // Releases the tone generator and removes pending callbacks so nothing reposts after the
        // screen is gone.
        stopSiren();
    }

    @OnClick({R.id.siren_iv_back, R.id.siren_rl_switch, R.id.siren_btn_light_only, R.id.siren_btn_full})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.siren_iv_back:
                // Stops first so the tones and the keep-screen-on flag end immediately rather than
                // when the activity is torn down.
                stopSiren();
                finish();
                break;

            case R.id.siren_rl_switch:
                toggleSiren();
                break;

            case R.id.siren_btn_light_only:
                // Stopping first releases a running siren's generator and runnables; otherwise
                // starting again would create a second generator and a second tick chain.
                stopSiren();
                isSoundEnabled = false;
                startSiren();
                break;

            case R.id.siren_btn_full:
                stopSiren();
                isSoundEnabled = true;
                startSiren();
                break;
        }
    }

    /**
     * Starts this screen with a plain explicit intent from the caller's context.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, SirenActivity.class);
        context.startActivity(intent);
    }


}
