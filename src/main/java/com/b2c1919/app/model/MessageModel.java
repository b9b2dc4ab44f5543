/*
 * Builds the POST request for the home ticker messages, sent with the logged-in user's id, and
 * returns the HttpRequest Observable whose answer is parsed into a ResponseJson of MessageInfo.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.MessageInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

public class MessageModel {

    /**
     * 快喝首页消息列表
     */
    public static Observable<ResponseJson<List<MessageInfo>>> drinkMessageList() {
        // The TypeToken keeps the generic list type for Gson.
        return HttpRequest.<ResponseJson<List<MessageInfo>>>builder()
                .userId(UserModel.getInstance().getUserId())
                .url(R.string.api_message_drink_list)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<MessageInfo>>>() {
                }.getType())
                .requestPI();
    }
}
