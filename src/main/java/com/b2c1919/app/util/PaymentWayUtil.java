/*
 * Maps a payment-way code string to its display label from string resources, with the six codes
 * kept as constants.
 */
package com.b2c1919.app.util;

import android.content.Context;

import com.biz.http.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PaymentWayUtil {

    public static final String ALIPAY = "alipay";
    public static final String BALANCE = "balance";
    public static final String COD = "cod";
    public static final String SWIFT = "swiftpay";
    public static final String WECHAT = "wechatpay";        // wechat
    public static final String WHITEBAR = "whitebar";        // whitebar

    /**
     * Source-retention marker for parameters meant to carry one of the constants above; it is
     * discarded after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentWay {

    }


    public static String getPaymentWayString(Context context, @PaymentWay String paymentWay) {

        // Unknown codes fall through to default and leave this "-" placeholder.
        String result = "-";

        // paymentWay must not be null, as a switch on a null String throws NullPointerException.
        switch (paymentWay) {
            case ALIPAY:
                result = context.getString(R.string.pay_way_name_alipay);
                break;
            case WECHAT:
                result = context.getString(R.string.pay_way_name_wechat);
                break;
            case COD:
                result = context.getString(R.string.pay_way_name_cod);
                break;
            case BALANCE:
                result = context.getString(R.string.pay_way_name_balance);
                break;
            case WHITEBAR:
                result = context.getString(R.string.pay_way_name_whitebar);
                break;
            // swiftpay shows the same label as wechatpay.
            case SWIFT:
                result = context.getString(R.string.pay_way_name_wechat);
                break;
            default:
                break;
        }
        return result;
    }
}
