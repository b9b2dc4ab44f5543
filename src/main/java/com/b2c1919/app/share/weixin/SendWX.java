package com.b2c1919.app.share.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's link to WeChat: payment requests and shared messages go through the WeChat app. Its
 * answers come back to WXPayEntryActivity.
 */
public class SendWX {

    private static final String APP_ID = "wx0000000000000000";
    private final IWXAPI api;

    public SendWX(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, false);
        api.registerApp(APP_ID);
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static IWXAPI createApi(Context context) {
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, false);
    }

    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * Hands the order's payment request to WeChat; false when WeChat cannot take it.
     */
    public boolean payWeiXin(PayReq req) {
        return api.sendReq(req);
    }

    public boolean send(BaseReq req) {
        return api.sendReq(req);
    }
}
