/*
 * Static factories that copy server-supplied payment fields into a WeChat PayReq, which the caller
 * then sends through the registered API. getPayReq fills only the app id, prepay id, fixed package
 * value, nonce and time stamp. The getRechargeReq overloads and getSMSReq copy every field
 * unchanged, including the server's signature.
 */
package com.eltara.courier.wxapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Builds the WeChat pay requests sent through {@link WxApiRegister}.
 */
public class WxUtils {

    /** The app id WxApiRegister registers with WeChat. */
    static final String APP_ID = "YOUR_WX_APP_ID";

    /** package value of a WeChat app payment */
    private static final String PACKAGE_VALUE = "Sign=WXPay";

    /**
     * A payment from the prepay id, nonce and time stamp alone (web pages, print payments, product
     * orders). Partner id and signature are not part of these answers, so the request carries none.
     */
    public static PayReq getPayReq(String prepayId, String nonceStr, String timeStamp) {
        // Each call returns a new request object, so requests are never shared between payments.
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.prepayId = prepayId;
        // The package value is fixed here, whereas the signed requests take it from the server
        // answer.
        req.packageValue = PACKAGE_VALUE;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        return req;
    }

    /**
     * A payment signed by the server (recharge), for this app's id.
     */
    public static PayReq getRechargeReq(String partnerId, String sign, String packageValue, String prepayId,
                                        String nonceStr, String timeStamp) {
        // Delegates to the seven-argument overload with APP_ID, so both overloads build identical
        // requests for this app.
        return getRechargeReq(APP_ID, partnerId, sign, packageValue, prepayId, nonceStr, timeStamp);
    }

    /**
     * A payment signed by the server (recharge, VIP orders) with every field from its answer.
     */
    public static PayReq getRechargeReq(String appId, String partnerId, String sign, String packageValue,
                                        String prepayId, String nonceStr, String timeStamp) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.sign = sign;
        req.packageValue = packageValue;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        return req;
    }

    /**
     * A payment signed by the server for SMS recharge.
     */
    public static PayReq getSMSReq(String appId, String partnerId, String sign, String packageValue,
                                   String prepayId, String nonceStr, String timeStamp) {
        // Builds exactly what the seven-argument getRechargeReq builds for the same arguments.
        return getRechargeReq(appId, partnerId, sign, packageValue, prepayId, nonceStr, timeStamp);
    }
}
