/*
 * Loads the list for the sec-kill page through a static request builder. The class also extends
 * BasePresenter through a constructor, but the static request does not use that instance.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.SecKillInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import unnamed.BasePresenter;

public class SecKillModel extends BasePresenter {

    /**
     * Only forwards the given object to the BasePresenter constructor.
     */
    public SecKillModel(Object object) {
        super(object);
    }

    /**
     * Static, so it can be called without an instance. It posts the current user id with no body
     * and parses the payload as SecKillInfo.
     */
    public static Observable<ResponseJson<SecKillInfo>> secKillList() {
        return HttpRequest.<ResponseJson<SecKillInfo>>builder()
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<SecKillInfo>>() {
                }.getType()).url(R.string.API_SEC_KILL_LIST)
                .requestPI();
    }

}
