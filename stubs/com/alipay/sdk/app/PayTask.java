// Stand-in for the Alipay SDK's PayTask: no payment is made here; pay answers Alipay's "cancelled" result (6001) unless a test set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Alipay's result for a payment the user left unpaid. */
    public static final String UNPAID = "resultStatus={6001};memo={操作已经取消。};result={}";

    private static volatile String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return answer;
    }

    /** For tests only: the result string that pay answers from now on (null: unpaid again). */
    public static void setAnswerForTest(String result) {
        answer = result == null ? UNPAID : result;
    }
}
