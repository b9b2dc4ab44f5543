package com.biz.util;

import android.content.Context;

import com.biz.http.application.HttpApplication;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports user actions to TalkingData: custom events (an event id, a label naming the screen and
 * optional parameters), logins, registrations, logouts and payment results.
 */
public class AppAnalyticsUtil {
    private static final String EVENT_LOGOUT = "logout";
    private static final String EVENT_PAY_SUCCESS = "pay_success";
    private static final String EVENT_PAY_FAILURE = "pay_failure";

    /**
     * An event whose id is the string resource eventRes, labelled with the screen class's simple
     * name (none when null).
     */
    public static void customerHit(int eventRes, Class<?> screen, Map<String, ?> params) {
        Context context = HttpApplication.getAppContext();
        customerHit(context.getString(eventRes), 0, screen == null ? null : screen.getSimpleName(), params);
    }

    /**
     * An event with id eventId and label; value is not reported (TalkingData events carry none).
     */
    public static void customerHit(String eventId, long value, String label, Map<String, ?> params) {
        Map<String, Object> map = params == null ? null : new HashMap<String, Object>(params);
        TCAgent.onEvent(HttpApplication.getAppContext(), eventId, label, map);
    }

    public static void login(String mobile, String memberId) {
        TCAgent.onLogin(memberId, TDAccount.AccountType.REGISTERED, mobile);
    }

    public static void register(String mobile) {
        TCAgent.onRegister(mobile, TDAccount.AccountType.REGISTERED, mobile);
    }

    public static void logout() {
        TCAgent.onEvent(HttpApplication.getAppContext(), EVENT_LOGOUT, null, null);
    }

    /**
     * A paid order, labelled with where its products came from.
     */
    public static void paySuccessAppAnalytics(@ProductSource String orderSource) {
        TCAgent.onEvent(HttpApplication.getAppContext(), EVENT_PAY_SUCCESS, orderSource, null);
    }

    /**
     * A failed payment, labelled with where the order's products came from.
     */
    public static void payFailureAppAnalytics(@ProductSource String orderSource) {
        TCAgent.onEvent(HttpApplication.getAppContext(), EVENT_PAY_FAILURE, orderSource, null);
    }
}
