/*
 * Builds one POST request per SMS purpose, all sent to the same api_sms_send endpoint and
 * differing only in the action string placed beside the username. Each method returns the
 * Observable from requestPI, with the response parsed through the TypeToken into
 * ResponseJson<Object>. The caller subscribes to run the request and reads only the wrapper, since
 * the payload type is left open.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

public class SmsModel {

    /**
     * Sends action REGISTER; the username goes into the body as given, with no null or format
     * check here.
     */
    public static Observable<ResponseJson<Object>> sendRegister(String username) {
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("username", username)
                .addBody("action", "REGISTER")
                .url(R.string.api_sms_send)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType()).requestPI();
    }

    /**
     * Sends action FORGOT_PASSWORD with the same endpoint and body shape as sendRegister.
     */
    public static Observable<ResponseJson<Object>> sendFindPwd(String username) {
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("username", username)
                .addBody("action", "FORGOT_PASSWORD")
                .url(R.string.api_sms_send)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType()).requestPI();
    }
    /**
     * Same as sendFindPwd except that the action is WHITEBAR_RESET_PASSWORD.
     */
    public static Observable<ResponseJson<Object>> sendFindPwdWhiteBar(String username) {
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("username", username)
                .addBody("action", "WHITEBAR_RESET_PASSWORD")
                .url(R.string.api_sms_send)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType()).requestPI();
    }

    /**
     * Sends action QUICKLOGIN; only the action string differs from the other three methods.
     */
    public static Observable<ResponseJson<Object>> sendQuickLoginCode(String username) {
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("username", username)
                .addBody("action", "QUICKLOGIN")
                .url(R.string.api_sms_send)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType()).requestPI();
    }
}
