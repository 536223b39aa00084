/*
 * Activity that receives results coming back from WeChat. Each incoming intent goes to the app's
 * shared WeChat API object, which calls onReq or onResp, and the activity then finishes at once.
 * Responses are posted on RxBus under WX_CALLBACK.
 */
package com.weltario.cooler.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.weltario.cooler.MApp;
import com.weltario.cooler.common.Constants;

import com.hwangjr.rxbus.RxBus;

/**
 * 微信回调：把微信返回的结果（授权登录等）通过 WX_CALLBACK 事件交给等待它的页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MApp.getInstance().getWxapi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        MApp.getInstance().getWxapi().handleIntent(intent, this);
        finish();
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        RxBus.get().post(Constants.WX_CALLBACK, baseResp);
    }
}
