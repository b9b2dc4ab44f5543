/*
 * Receives the WeChat SDK's callback intent and turns a pay response into an EventBus event for
 * whichever screen is listening. onCreate passes the launching intent to handleIntent, which
 * reports back through onReq or onResp, then finishes so no screen is shown. onNewIntent does the
 * same for an intent delivered to an existing instance.
 */
package com.b2c1919.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.b2c1919.app.share.weixin.SendWX;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

/**
 * The screen WeChat returns to after a payment: it posts the payment's result code as a
 * WeiXinPayEvent (0 paid, -1 failed, -2 cancelled) and closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = SendWX.createApi(this);
        // The intent is handled before finish, so the response is read from it first.
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are dropped without an event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WeiXinPayEvent(resp.errCode));
        }
    }
}
