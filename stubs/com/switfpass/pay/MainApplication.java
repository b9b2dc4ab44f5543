// Stand-in for the SwiftPass pay SDK's MainApplication (only its trade-type constant is used).
package com.switfpass.pay;

public class MainApplication {
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
