/*
 * Wraps the server calls that list, save and delete the current user's invoices. Each one builds a
 * POST through HttpRequest with the user id from UserModel and returns an Observable that does
 * nothing until it is subscribed.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

public class InvoiceModel {
    public static Observable<ResponseJson<List<Invoice>>> loadData() {
        return HttpRequest.<ResponseJson<List<Invoice>>>builder()
                .url(R.string.jsoncall_getinvoicelist)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<Invoice>>>() {}.getType())
                .requestPI();
    }
    /**
     * The whole Invoice object is turned into JSON and sent as the body. The reply is parsed as a
     * list of Invoice, the same type that loadData() uses.
     */
    public static Observable<ResponseJson<List<Invoice>>> save(Invoice invoice) {
        return HttpRequest.<ResponseJson<List<Invoice>>>builder()
                .url(R.string.jsoncall_saveinvoice)
                .userId(UserModel.getInstance().getUserId())
                .addBody(GsonUtil.toJson(invoice))
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<Invoice>>>() {}.getType())
                .requestPI();
    }
    /**
     * Sends only the invoice id as the "id" field. The reply is untyped, so only its status fields
     * carry meaning.
     */
    public static Observable<ResponseJson> del(long id) {
        return HttpRequest.<ResponseJson>builder()
                .url(R.string.jsoncall_delinvoice)
                .userId(UserModel.getInstance().getUserId())
                .addBody("id",id)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {}.getType())
                .requestPI();
    }
}
