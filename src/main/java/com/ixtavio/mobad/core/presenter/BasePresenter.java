/*
 * Base class for presenters that receive template events and turn user interactions into
 * onClickEvent calls tagged with a ClickType. Button, video, float-layer, shake, motion and
 * interactive events each map to one ClickType, and subclasses implement onClickEvent to handle
 * them. Status, feedback, pause, resume, sound and VIP callbacks only log, and the other hooks are
 * empty defaults. destroy clears adManager and sets isDestroyed, and both fields are volatile so
 * other threads see the change.
 */
package com.ixtavio.mobad.core.presenter;

import android.view.View;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.MobAdSdk;
import com.ixtavio.mobad.ad.AdEventListener;
import com.ixtavio.mobad.cmn.func.click.ClickType;
import com.ixtavio.mobad.material.MaterialHolder;
import com.ixtavio.mobad.material.MaterialListenerHost;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;
import com.ixtavio.mobad.model.utils.AdHelper;
import com.ixtavio.mobad.template.Template;
import com.ixtavio.mobad.template.Template.TemplateListener;
import com.ixtavio.mobad.template.Template.TemplateStatus;

import java.util.Map;

/**
 * 模板层基类
 */
public abstract class BasePresenter implements TemplateListener {

    /**
     * Set by destroy and never reset in this class; volatile so a write on one thread is visible
     * to readers on another.
     */
    public volatile boolean isDestroyed = false;

    /**
     * Starts at -1 and is never assigned in this class.
     */
    public volatile long startTime = -1L;

    /**
     * Single entry point for interaction events: view is null for shake and motion events, and
     * ints is null for interactive clicks. The boolean result is ignored by every caller in this
     * class.
     */
    abstract public boolean onClickEvent(View view, int[] ints, ClickType clickType);

    /**
     * mobAdSdk
     */
    public volatile MobAdSdk adManager;

    /**
     * Joins the ad event and the two material listener interfaces, so one object can receive all
     * three kinds of callback.
     */
    public interface PresenterListener extends AdEventListener, MaterialListenerHost.MaterialListener, MaterialHolder.MaterialCallback {

    }

    /**
     * The default returns null, so callers must cope with a presenter that has no view.
     */
    public View getView() {
        return null;
    }

    public void onVisibilityChange(int visibilityState) {
    }

    @Override
    public void onStatusChange2(TemplateStatus templateStatus, Map<String, String> data) {
        LogTool.log("BasePresenter", "onStatusChange()", "status=", templateStatus, "extras=", data);
    }

    @Override
    public void onClickBtn(View view, int[] ints) {
        onClickEvent(view, ints, ClickType.CLICK_BT);
    }


    @Override
    public void onNonClickBtn(View view, int[] ints) {
        onClickEvent(view, ints, ClickType.NON_CLICK_BT);
    }


    @Override
    public void onVideoClick(View view, int[] ints) {
        onClickEvent(view, ints, ClickType.VIDEO);
    }


    @Override
    public void onFloatLayerNonClick(View view, int[] ints) {
        onClickEvent(view, ints, ClickType.FLOAT_LAYER_NON_CLICK_BT);
    }


    @Override
    public void onFloatLayerClick(View view, int[] ints) {
        onClickEvent(view, ints, ClickType.FLOAT_LAYER_CLICK_BT);
    }


    @Override
    public void onFloatLayerShake(int[] ints) {
        // Shake events carry no view, so null is passed.
        onClickEvent(null, ints, ClickType.FLOAT_LAYER_SHAKE);
    }

    public void onInteractiveClick(View view) {
        // Interactive clicks carry no coordinate array, so null is passed for ints.
        onClickEvent(view, null, ClickType.LIGHT_INTERACTIVE);
    }

    @Override
    public void onMotionEvent(int type, int[] ints) {
        // 0 = forward, 1 = tilt, anything else counts as a non-button click
        ClickType clickType = ClickType.NON_CLICK_BT;
        // Example: type 1 selects TILT, while type 7 keeps the NON_CLICK_BT default.
        if (type == 0) {
            clickType = ClickType.FORWARD;
        } else if (type == 1) {
            clickType = ClickType.TILT;
        }
        onClickEvent(null, ints, clickType);
    }

    @Override
    public void onShake(int[] ints) {
        onClickEvent(null, ints, ClickType.SHAKE);
    }

    @Override
    public void onFeedBackClick2(View view, int[] ints) {
        LogTool.log("BasePresenter", "onFeedBackClick()", "view=", view, "ints=", ints);
    }



    /**
     * Only logs; a subclass must override this to react to playback pausing.
     */
    @Override
    public void onPause2(long posistion, long duration) {
        LogTool.log("BasePresenter", "onPause()", "posistion=", posistion, "duration=", duration);
    }

    public void onFullScreenChange(boolean full) {

    }

    @Override
    public void onResume2(long position, long duration) {
        LogTool.log("BasePresenter", "onResume()", "posistion=", position, "duration=", duration);
    }


    @Override
    public void onSoundClick2(View view, int[] ints, boolean sound) {
        LogTool.log("BasePresenter", "onSoundClick()", "view=", view, "ints=", ints, "soundOn=", sound);
    }


    @Override
    public void onVIPClick2(View view, int[] ints) {
        LogTool.log("BasePresenter", "onVIPClick()", "view=", view, "ints=", ints);
    }


    public void onDetach() {

    }

    public void onAdItemChange(
            AdItemData adItemData,
            MaterialData materialData,
            long duration,
            int type,
            int mSourceType,
            String str) {
    }

    public void onSoundStateChange(boolean soundOn) {

    }

    public void onAdItemBind(AdItemData adItemData, String str) {

    }

    public void onTemplateBind(AdHelper.AdHelperType adHelperType, Template template, String str) {

    }

    /**
     * adManager is cleared before the volatile isDestroyed write, so a thread that reads
     * isDestroyed as true also sees the null manager.
     */
    public void destroy() {
        this.adManager = null;
        this.isDestroyed = true;
    }
}
