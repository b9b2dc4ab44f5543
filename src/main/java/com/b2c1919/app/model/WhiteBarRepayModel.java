/*
 * Wraps the repayment-side requests of the white-bar account as static methods. Each one builds a
 * POST through HttpRequest and returns an Observable whose JSON is parsed into the ResponseJson
 * type named by its TypeToken. Every method except getWhiteBarBillDetail attaches the current user
 * id, read from the UserModel singleton at the moment the method is called, so a user must be set
 * before these calls are made. The two repay methods pass the password through AES.toAesPwd before
 * it goes into the body.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.AdvanceRepayInfo;
import com.b2c1919.app.model.entity.WhiteBarBillDetailInfo;
import com.b2c1919.app.model.entity.WhiteBarBillInfo;
import com.b2c1919.app.model.entity.WhitebarAccountInfo;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.AES;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

public class WhiteBarRepayModel {

    /**
     * The repayment amount is sent as a long. Only the AES form of the password is added to the
     * body, and the result comes back as a Boolean inside the wrapper.
     */
    public static Observable<ResponseJson<Boolean>> repayWhitebar(long repayAmount, String password) {
        return HttpRequest.<ResponseJson<Boolean>>builder()
                .url(R.string.api_whitebar_repay)
                .userId(UserModel.getInstance().getUserId())
                .addBody("repayAmount", repayAmount)
                .addBody("password", AES.toAesPwd(password))
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Boolean>>() {
                }.getType()).requestPI();
    }

    /**
     * Same as repayWhitebar plus an id field. The id is passed through unchecked, so zero or
     * negative values are sent as given.
     */
    public static Observable<ResponseJson<Boolean>> repayWhitebarAdvance(long id, long repayAmount, String password) {
        return HttpRequest.<ResponseJson<Boolean>>builder()
                .url(R.string.api_whitebar_repay_advance)
                .userId(UserModel.getInstance().getUserId())
                .addBody("id", id)
                .addBody("repayAmount", repayAmount)
                .addBody("password", AES.toAesPwd(password))
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Boolean>>() {
                }.getType()).requestPI();
    }

    /**
     * Takes no arguments; the user id is the only input sent.
     */
    public static Observable<ResponseJson<WhitebarAccountInfo>> getWhiteBarAccountInfo() {
        return HttpRequest.<ResponseJson<WhitebarAccountInfo>>builder()
                .url(R.string.api_whitebar_account_info)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WhitebarAccountInfo>>() {}.getType()).requestPI();
    }

    /**
     * Also sends only the user id and expects the whole bill summary in a single WhiteBarBillInfo.
     */
    public static Observable<ResponseJson<WhiteBarBillInfo>> getWhiteBarAllBill() {
        return HttpRequest.<ResponseJson<WhiteBarBillInfo>>builder()
                .url(R.string.api_whitebar_bill_all)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WhiteBarBillInfo>>() {}.getType()).requestPI();
    }

    /**
     * Sends only the user id and parses the reply into AdvanceRepayInfo.
     */
    public static Observable<ResponseJson<AdvanceRepayInfo>> getAdvanceRepayList() {
        return HttpRequest.<ResponseJson<AdvanceRepayInfo>>builder()
                .url(R.string.api_whitebar_advance_repay_list)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AdvanceRepayInfo>>() {}.getType()).requestPI();
    }
    /**
     * Sends the id together with the user id and expects WhiteBarBillDetailInfo back, the same
     * type as getWhiteBarBillDetail but from the trial endpoint.
     */
    public static Observable<ResponseJson<WhiteBarBillDetailInfo>> getAdvanceRepayTrial(long id) {
        return HttpRequest.<ResponseJson<WhiteBarBillDetailInfo>>builder()
                .url(R.string.api_whitebar_advance_repay_trial)
                .addBody("id", id)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WhiteBarBillDetailInfo>>() {}.getType()).requestPI();
    }

    /**
     * @param id 账单id
     */
    public static Observable<ResponseJson<WhiteBarBillDetailInfo>> getWhiteBarBillDetail(long id) {
        // Unlike the other requests here, no user id is set, so the body carries only the bill id.
        return HttpRequest.<ResponseJson<WhiteBarBillDetailInfo>>builder()
                .url(R.string.api_whitebar_bill_detail)
                .addBody("id", id)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WhiteBarBillDetailInfo>>() {}.getType()).requestPI();
    }

}
