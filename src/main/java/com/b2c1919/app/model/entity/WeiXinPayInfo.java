package com.b2c1919.app.model.entity;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * What the server answers to a WeChat payment request: the order it belongs to, the fields of the
 * WeChat pay request, and the tokenId of the unified app pay.
 */
public class WeiXinPayInfo {
    public long orderId;
    public String orderType;
    public String paymentCode;
    public String tokenId;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;

    public PayReq getPayReq() {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.extData = extData;
        return req;
    }
}
