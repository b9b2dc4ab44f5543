// Stand-in for the SwiftPass pay SDK's PayPlugin: there is no WeChat here, so no payment is made and the order stays unpaid.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
    }
}
