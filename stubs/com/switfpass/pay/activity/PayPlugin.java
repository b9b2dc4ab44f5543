// Stand-in for the SwiftPass pay SDK's PayPlugin: there is no WeChat here, so no payment is made; WeChat's answer for a
// payment the user left unpaid (user cancel) goes back to the app's WXPayEntryActivity, as WeChat sends it, through the WeChat SDK.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.os.Bundle;

import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class PayPlugin {

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = activity.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(activity, args);
    }
}
