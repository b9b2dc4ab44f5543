/*
 * Drives the white-bar opening flow through POST requests that all carry the current user id from
 * UserModel. getWhiteBarOpenData reads the open status. submitWhiteBarSubmitCardInfo and
 * submitBaseInfo serialize a caller-built map to JSON with GsonUtil and send it as the whole body.
 * submitAll sends no body fields, and submitPassword sends a single password field. The submit
 * methods parse into a raw ResponseJson, so callers get the wrapper with an untyped payload.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.WhiteBarOpenStatusInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.HashMap;

public class WhiteBarVerificationModel {

    public static Observable<ResponseJson<WhiteBarOpenStatusInfo>> getWhiteBarOpenData() {
        return HttpRequest.<ResponseJson<WhiteBarOpenStatusInfo>>builder()
                .url(R.string.api_whitebar_open_status)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WhiteBarOpenStatusInfo>>() {
                }.getType()).requestPI();
    }

    /**
     * The map's keys become the JSON field names unchanged. Nothing is validated or added here, so
     * the caller must supply exactly the fields the endpoint expects.
     */
    public static Observable<ResponseJson> submitWhiteBarSubmitCardInfo(HashMap<String, Object> map) {
        return HttpRequest.<ResponseJson>builder()
                .url(R.string.api_whitebar_submit_bankcard)
                .addBody(GsonUtil.toJson(map))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {
                }.getType()).requestPI();
    }

    /**
     * Works like submitWhiteBarSubmitCardInfo, sending the same kind of caller-built map to the
     * base-info endpoint.
     */
    public static Observable<ResponseJson> submitBaseInfo(HashMap<String, Object> map) {
        return HttpRequest.<ResponseJson>builder()
                .url(R.string.api_whitebar_submit_base_info)
                .addBody(GsonUtil.toJson(map))
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {
                }.getType()).requestPI();
    }

    /**
     * Carries only the user id, with no body fields.
     */
    public static Observable<ResponseJson> submitAll() {
        return HttpRequest.<ResponseJson>builder()
                .url(R.string.api_whitebar_submit_all)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {
                }.getType()).requestPI();
    }

    /**
     * Because the payload is left as a HashMap, Gson decodes JSON numbers in it as Double and
     * nested objects as maps. Callers must look up the keys themselves.
     */
    public static Observable<ResponseJson<HashMap<String,Object>>> getAccountStatus() {
        return HttpRequest.<ResponseJson<HashMap<String,Object>>>builder()
                .url(R.string.api_whitebar_account_status)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<HashMap<String,Object>>>() {}.getType()).requestPI();
    }
    /**
     * The password string is placed in the body exactly as the caller passes it.
     */
    public static Observable<ResponseJson> submitPassword(String password) {
        return HttpRequest.<ResponseJson>builder()
                .url(R.string.api_whitebar_submit_password)
                .addBody("password", password)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {}.getType()).requestPI();
    }

}
