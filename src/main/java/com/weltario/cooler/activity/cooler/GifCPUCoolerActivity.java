/*
 * Shows a timed cooling animation. initData records the starting temperature and a mode name in
 * AppSettings, then cleanMemory loads two animated images into the drawee views and schedules the
 * result screen. The temperature comes from SystemStats first, then from the sticky battery
 * broadcast, and defaults to 36 when neither gives a positive value. Each animation starts once
 * its image is set. After 3 seconds, toResult opens GifCoolerResultActivity and finishes this
 * activity, whether or not the animations have ended.
 */
package com.weltario.cooler.activity.cooler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.androidlib.mvp.baseView.activity.AbsTemplateActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.ChannelInfo;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.drawee.controller.BaseControllerListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import com.facebook.imagepipeline.image.ImageInfo;

import app.support.StatusBarUtils;
import app.support.SystemStats;
import app.user.AppSettings;

import com.facebook.drawee.interfaces.DraweeController;

import animation.AnimatedDrawable;
import animation.AnimationListener;

import titlebar.CommonTitleBarHelp;
import presenter.Presenter;
import mvpview.IView;

public class GifCPUCoolerActivity extends AbsTemplateActivity {

    private ChannelInfo channelInfo;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.ivClearAnim)
    public SimpleDraweeView ivClearAnim;
    @BindView(R.id.ivClearAnimXueHua)
    public SimpleDraweeView ivClearAnimXueHua;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, com.weltario.cooler.activity.cooler.GifCPUCoolerActivity.class));
    }



    @Override
    public int getChildContentLayoutRes() {
        return R.layout.activity_gif_cpu_cooler;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.applyTranslucentStatusBar(this, null);
    }

    @Override
    public void initData() {

        float temp= SystemStats.getBatteryTemperature();
        if (temp<=0){
            // Passing a null receiver registers nothing; the call just returns the last sticky
            // battery broadcast, or null if there is none.
            Intent intent =this.registerReceiver(null,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent!=null){
                // The extra is in tenths of a degree, so 352 becomes 35.2.
                temp=intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0)/10f;
            }
        }
        // If there is still no positive reading, 36 is used, so the stored starting temperature is
        // not zero or negative.
        temp=temp<=0?36:temp;
        //降温前的温度
        AppSettings.getInstance().putFloat("cooler_temp_before",temp);
        //模式
        AppSettings.getInstance().putString("cooler_mode_name",getString(R.string.cleaning_cpu));
        cleanMemory();
    }

    @Override
    public void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.setup();
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public IView getIView() {
        return null;
    }

    private DraweeController draweeControllerClear;
    private DraweeController draweeControllerXiaXue;
    public void cleanMemory(){
        // Auto-play is off. The listener starts the animation itself when the final image is set,
        // and only if it is not already running.
        draweeControllerClear = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setUri(Uri.parse("res://"+mContext.getPackageName() +"/2131558412"))
                .setControllerListener(new BaseControllerListener<ImageInfo>(){
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        if (animatable!=null&&!animatable.isRunning()) {
                            animatable.start();
                            // The cast expects the animatable to be an AnimatedDrawable; its
                            // listener stops the animatable when the animation reports a stop.
                            AnimatedDrawable draweeAnimatedDrawable = (AnimatedDrawable) animatable;
                            draweeAnimatedDrawable.setAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationStart(AnimatedDrawable drawable) {

                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable drawable) {
                                    animatable.stop();
                                }

                                @Override
                                public void onAnimationRepeat(AnimatedDrawable drawable) {

                                }

                                @Override
                                public void onAnimationFrame(AnimatedDrawable drawable, int frameNumber) {
                                    // Logs each frame number of the first animation as it plays.
                                    Log.i("onAnimation","onAnimationFrame"+frameNumber);
                                }
                            });
                        }
                    }
                }).build();
        ivClearAnim.setController(draweeControllerClear);

        // The second controller follows the same pattern for the other view, without frame
        // logging.
        draweeControllerXiaXue = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setUri(Uri.parse("res://"+mContext.getPackageName() +"/2131558413"))
                .setControllerListener(new BaseControllerListener<ImageInfo>(){
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        if (animatable!=null&&!animatable.isRunning()) {
                            animatable.start();
                            AnimatedDrawable draweeAnimatedDrawable = (AnimatedDrawable) animatable;
                            draweeAnimatedDrawable.setAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationStart(AnimatedDrawable drawable) {

                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable drawable) {
                                    animatable.stop();
                                }

                                @Override
                                public void onAnimationRepeat(AnimatedDrawable drawable) {

                                }

                                @Override
                                public void onAnimationFrame(AnimatedDrawable drawable, int frameNumber) {
                                }
                            });
                        }
                    }
                }).build();
        ivClearAnimXueHua.setController(draweeControllerXiaXue);
        // Called right after both controllers are set, so the 3 s countdown runs alongside image
        // loading rather than after it.
        toResult(false);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void toResult(boolean isBgRun) {
        // Fires once after 3 s and delivers on the main thread, so onNext can start an activity
        // and call finish.
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the Disposable to mSubscriptions so it is held with the activity's
                        // other subscriptions.
                        mSubscriptions.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Passes two string resources to the result screen, then finishes so that
                        // Back does not return to the animation.
                        GifCoolerResultActivity.startActivity(mContext,getString(R.string.phone_temp_down),getString(R.string.rapid_down_temp));
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
