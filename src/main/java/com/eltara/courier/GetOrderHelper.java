/*
 * Places courier orders and records cash collection against a server. It turns JSON order data
 * into request parameters and turns server replies into a GetOrderInfo that tells the caller what
 * to show next. On the cash path, getOrderCash parses the JSON and sendNumber submits the tracking
 * number. Only if that succeeds does it branch on sentunit to the personal or company cash
 * request. On the order path, getOrderFromGetQuick and the short getOrder overload both lead into
 * the full getOrder, which posts to "sentpay" and parses the reply with doWithNewJson or
 * doWithOldJson. All members are static, and no mutable state is shared between calls.
 */
package com.eltara.courier;

import android.text.TextUtils;

import com.google.zxing.callback.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.util.EncodeHelper;
import com.eltara.util.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单类
 */
public class GetOrderHelper {

    /**
     * Values for getOrder's payment argument. The switch in getOrder maps them to the server
     * strings SHIPPER, CONSIGNEE and MONTHLY. Any other int leaves payment and sentunit unset.
     */
    public static final int PAYMENT_TYPE_NOW = 0;//现付
    public static final int PAYMENT_TYPE_GET = 1;//到付
    public static final int PAYMENT_TYPE_MONTH = 2;//月结

    /**
     * Values stored in GetOrderInfo.payType, set by the reply parsers below.
     */
    public static final int PAYTYPE_QRCODE_WEIXIN = 1;//微信扫码支付
    public static final int PAYTYPE_QRCODE_ZHIFUBAO = 2;//支付宝扫码支付
    public static final int PAYTYPE_PUSH_WEIXIN = 3;//微信推送支付
    public static final int PAYTYPE_CASH = 4;//收取现金
    public static final int PAYTYPE_PREPAY = 5;//已预付

    /**
     * 收取现金的接口
     *
     * @param json
     * @param number
     * @param money
     * @param callBack
     */
    public static void getOrderCash(String json, final String number, final String money, final getOrderCashCallBack callBack) {
        // If the string does not parse, jsonData stays null and the method returns before
        // sendNumber. In that case neither getOrderCashSuc nor getOrderCashFail is called.
        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonData == null) return;
        sendNumber(jsonData, number, money, callBack);
    }

    /**
     * 先提交单号，成功后再按寄件类型收取现金
     *
     * @param jsonData
     * @param number
     * @param money
     * @param callBack
     */
    public static void sendNumber(final JSONObject jsonData, final String number, final String money, final getOrderCashCallBack callBack) {
        // First step of cash collection: a GET with method "resent" carrying the tracking number,
        // the company code from "comcode" and the id from "expid". A failure here goes straight to
        // getOrderCashFail, and no cash request is sent.
        MyHttpParams params = new MyHttpParams();
        params.put("method", "resent");
        params.put("kuaidinum", number);
        params.put("kuaidicom", getJsonValue(jsonData, "comcode"));
        params.put("id", getJsonValue(jsonData, "expid"));
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                // Only the exact string "PERSONAL" picks the personal path. A missing or different
                // sentunit falls through to the company path.
                if ("PERSONAL".equals(jsonData.optString("sentunit"))) {
                    //散户
                    personalGetCash(jsonData, number, money, callBack);
                } else {
                    //企业用户
                    companyGetCash(jsonData, number, money, callBack);
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.getOrderCashFail(info);
            }
        });
    }

    /**
     * 企业用户 收取现金接口
     *
     * @param json
     * @param number
     * @param money
     * @param callBack
     */
    private static void companyGetCash(JSONObject json, String number, String money, final getOrderCashCallBack callBack) {
        // The company request posts method "sent" with payment fixed to MONTHLY. Its company code
        // comes from "kuaidicom", while sendNumber read "comcode". Every value is read through
        // getJsonValue, so absent keys are sent as empty strings rather than omitted.
        MyHttpParams params = new MyHttpParams();
        params.put("method", "sent");
        params.put("sentunit", "COMPANY");
        params.put("price", money);
        params.put("kuaidinum", number);
        params.put("payment", "MONTHLY");
        //json中没有department字段时使用默认部门
        params.put("department", EncodeHelper.encode(getJsonValue(json, "department", "默认部门")));
        params.put("weight", getJsonValue(json, "weight"));
        params.put("expid", getJsonValue(json, "expid"));
        params.put("visitfee", getJsonValue(json, "visitfee"));
        params.put("transfee", getJsonValue(json, "transfee"));
        params.put("baggingfee", getJsonValue(json, "baggingfee"));
        params.put("otherfee", getJsonValue(json, "otherfee"));
        params.put("kuaidicom", getJsonValue(json, "kuaidicom"));
        // When the order has no service type, the standard service-type default is sent instead.
        params.put("servicetype", EncodeHelper.encode(getJsonValue(json, "servicetype", "标准快递")));
        params.put("payaccount", getJsonValue(json, "payaccount"));
        params.put("valins", getJsonValue(json, "valins"));
        params.put("valinspay", getJsonValue(json, "valinspay"));
        params.put("comment", EncodeHelper.encode(getJsonValue(json, "comment")));
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                callBack.getOrderCashSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.getOrderCashFail(info);
            }
        });
    }

    /**
     * 散户 收取现金接口
     *
     * @param json
     * @param number
     * @param money
     * @param callBack
     */
    private static void personalGetCash(JSONObject json, String number, String money, final getOrderCashCallBack callBack) {
        // The personal request names the tracking number "nu" and the company "com", where the
        // company request uses "kuaidinum" and "kuaidicom". It also fixes payway to CASH and
        // payment to SHIPPER, since this path always records cash paid by the shipper.
        MyHttpParams params = new MyHttpParams();
        params.put("sentunit", "PERSONAL");
        params.put("price", money);
        params.put("nu", number);
        params.put("payway", "CASH");
        params.put("payment", "SHIPPER");
        params.put("expid", getJsonValue(json, "expid"));
        params.put("visitfee", getJsonValue(json, "visitfee"));
        params.put("transfee", getJsonValue(json, "transfee"));
        params.put("baggingfee", getJsonValue(json, "baggingfee"));
        params.put("otherfee", getJsonValue(json, "otherfee"));
        params.put("com", getJsonValue(json, "kuaidicom"));
        params.put("weight", getJsonValue(json, "weight"));
        params.put("valins", getJsonValue(json, "valins"));
        params.put("valinspay", getJsonValue(json, "valinspay"));
        params.put("servicetype", EncodeHelper.encode(getJsonValue(json, "servicetype", "标准快递")));
        params.put("comment", EncodeHelper.encode(getJsonValue(json, "comment")));

        // Unlike the easyPost calls, this one builds the full URL itself from HttpConfig host and
        // path, and passes the method as the query string "?method=sentpay".
        RxVolleyHttpHelper.post(HttpConfig.host + HttpConfig.path + "?method=sentpay", params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                callBack.getOrderCashSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.getOrderCashFail(info);
            }
        });
    }

    /**
     * Shorthand for the three-argument form with an empty-string default.
     */
    private static String getJsonValue(JSONObject json, String key) {
        return getJsonValue(json, key, "");
    }

    /**
     * optString yields an empty string for an absent key. That value, or anything
     * StringUtils.noValue rejects, is replaced by defaultValue, so a missing "department" becomes
     * the default department name.
     */
    private static String getJsonValue(JSONObject json, String key, String defaultValue) {
        String info = json.optString(key);
        if (StringUtils.noValue(info)) info = defaultValue;
        return info;
    }

    /**
     * 下单
     *
     * @param orderInfo
     * @param weight
     * @param valinsPay
     * @param totalPrice
     * @param payway
     * @param otherFee
     * @param callBack
     */
    public static void getOrderFromGetQuick(JSONObject orderInfo, String weight, String valinsPay, String totalPrice, String payway, String otherFee, GetOrderCallBack callBack) {
        // A PERSONAL sender is treated as paying now, and anything else as monthly. Cash on
        // delivery is never chosen by this entry point.
        int pay = orderInfo.optString("sentunit").equals("PERSONAL") ? PAYMENT_TYPE_NOW : PAYMENT_TYPE_MONTH;
        String serviceType = orderInfo.optString("servicetype");
        if (StringUtils.noValue(serviceType)) serviceType = "标准快递";

        // The visit, transport and bagging fees are fixed to "0", and isPayed is false.
        // "paycomment" is passed in the department slot, which getOrder only sends for monthly
        // payment.
        getOrder(orderInfo.optString("expid"), false, totalPrice, pay, payway,
                serviceType, weight, "0", "0", orderInfo.optString("valins"),
                valinsPay, "0", otherFee, orderInfo.optString("payaccount"), orderInfo.optString("paycomment"), callBack);
    }


    /**
     * Convenience overload with isPDOOrder and isBetterSend both false, so the reply is always
     * parsed by doWithOldJson.
     */
    public static void getOrder(String expid, boolean isPayed, String price, final int payment, final String payway, String serviceType, String weight, String visitFee, String transFee, String valins, String valinsPay, String baggingFee, String otherFee, String payAccountId, String department, final GetOrderCallBack callBack) {
        getOrder(false, false, expid, isPayed, price, payment, payway, serviceType, weight, visitFee, transFee, valins, valinsPay, baggingFee, otherFee, payAccountId, department, callBack);
    }

    /**
     * 创建工单，和签单
     *
     * @param isPDOOrder   是否是派单宝工单
     * @param isBetterSend 是否按新的json格式解析返回结果
     * @param expid        结果id
     * @param isPayed      是否已支付过
     * @param price        价格
     * @param payment      付款类型，对应PAYMENT_TYPE_..
     * @param payway       支付方式
     * @param serviceType  服务类型
     * @param weight       重量
     * @param visitFee     上门费
     * @param transFee     运输费
     * @param valins       保价金额
     * @param valinsPay    保价费
     * @param baggingFee   打包费
     * @param otherFee     其它费用
     * @param payAccountId 月结账户
     * @param department   部门
     * @param callBack
     */
    public static void getOrder(final boolean isPDOOrder, final boolean isBetterSend, String expid, final boolean isPayed, String price, final int payment, final String payway, String serviceType, String weight, String visitFee, String transFee, String valins, String valinsPay, String baggingFee, String otherFee, String payAccountId, String department, final GetOrderCallBack callBack) {
        // The server strings are chosen by the switch from the payment constant. For example,
        // PAYMENT_TYPE_GET sends CONSIGNEE, UNKNOWN and PERSONAL whatever payway the caller gave.
        MyHttpParams params = new MyHttpParams();
        params.put("expid", expid);
        params.put("price", price);
        switch (payment) {
            case PAYMENT_TYPE_NOW:
                //现付
                params.put("payment", "SHIPPER");
                params.put("payway", payway);
                params.put("sentunit", "PERSONAL");
                break;
            case PAYMENT_TYPE_GET:
                //到付
                params.put("payment", "CONSIGNEE");
                params.put("payway", "UNKNOWN");
                params.put("sentunit", "PERSONAL");
                break;
            case PAYMENT_TYPE_MONTH:
                //月结
                params.put("payment", "MONTHLY");
                params.put("payway", "COMPANYMONTH");
                params.put("sentunit", "COMPANY");
                params.put("payaccount", payAccountId);
                // The department is sent only on the monthly branch, encoded with EncodeHelper
                // like the service type below.
                params.put("department", EncodeHelper.encode(department));
                break;
        }

        //已支付支付方式
        if (isPayed) {
            // Runs after the switch so it overrides the payway the switch set. For example,
            // PAYMENT_TYPE_MONTH with isPayed true sends the caller's payway instead of
            // COMPANYMONTH.
            params.put("payway", payway);
        }
        params.put("servicetype", EncodeHelper.encode(serviceType));
        params.put("weight", weight);
        params.put("visitfee", visitFee);
        params.put("transfee", transFee);
        params.put("baggingfee", baggingFee);
        params.put("otherfee", otherFee);

        params.put("valins", valins);
        params.put("valinspay", valinsPay);

        // The same "sentpay" method is used for every payment type. Only the parameters above tell
        // them apart.
        RxVolleyHttpHelper.easyPost("sentpay", params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                GetOrderInfo getOrderInfo = new GetOrderInfo();
                // Either flag selects the newer reply layout, with its payload under "data".
                if (isPDOOrder || isBetterSend) {
                    // A false result means doWithNewJson has already called getOrderFail.
                    // Returning here keeps getOrderSuc from also being called for the same reply.
                    if (!doWithNewJson(json, getOrderInfo, callBack, payway, payment, isPayed))
                        return;
                } else {
                    doWithOldJson(json, getOrderInfo, payway, payment, isPayed);
                }
                callBack.getOrderSuc(getOrderInfo);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.getOrderFail(info);
            }

            @Override
            public void errorInfo(String errCode, String errMsg) {
                super.errorInfo(errCode, errMsg);
                // A server error code is forwarded separately from getOrderFail, so callers can
                // react to the code itself.
                if (callBack != null)
                    callBack.getOrderErrorInfo(errCode, errMsg);
            }
        });
    }

    /**
     * Checks in this order, first match wins. First, missing "data" fails. Next, isPayed ends the
     * flow. Then payStatus PAYED is treated as prepaid and shows the waybill picture. After that,
     * a QR payway reads the prepay amount and the nested QR object. Any other payway shows the
     * picture, with push WeChat recorded for "WEIXIN". It returns true when getOrderInfo is ready
     * for getOrderSuc.
     */
    private static boolean doWithNewJson(JSONObject json, GetOrderInfo getOrderInfo, GetOrderCallBack callBack, String payway, int payment, boolean isPayed) {
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            callBack.getOrderFail("数据为空");
            return false;
        }
        // couponPrice defaults to 0 when absent. It is only ever set on this newer-format path.
        getOrderInfo.couponPrice = data.optDouble("couponPrice", 0);

        if (isPayed) {
            getOrderInfo.action = GetOrderInfo.ACTION_END;
        } else {
            if (data.optString("payStatus").equals("PAYED")) {
                getOrderInfo.payType = PAYTYPE_PREPAY;
                getOrderInfo.action = GetOrderInfo.ACTION_PIC;
            } else if (payway.equals("QR_WEIXIN") || payway.equals("QR_ZHIFUBAO")) {
                getOrderInfo.prepay = data.optString("prepayPrice");

                JSONObject jsonQrcode;

                String qrCode = data.optString("qrcode");
                // A QR payway with no "qrcode" string is handled the same as a prepaid order: no
                // code is shown, and the picture step follows.
                if (TextUtils.isEmpty(qrCode)) {
                    //没有二维码，按已预付处理
                    getOrderInfo.payType = PAYTYPE_PREPAY;
                    getOrderInfo.action = GetOrderInfo.ACTION_PIC;
                    return true;
                }

                try {
                    // "qrcode" is itself a JSON document inside a string, so it needs a second
                    // parse. If that parse fails, the caller gets getOrderFail and no success
                    // call.
                    jsonQrcode = new JSONObject(qrCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonQrcode = null;
                }
                if (jsonQrcode == null) {
                    callBack.getOrderFail("json转换异常");
                    return false;
                }
                // The nested object carries the same "message"/"codeUrl" and "pinDiscountPCT" keys
                // as the old reply layout, so the old parser fills the code and discount fields.
                doWithOldJson(jsonQrcode, getOrderInfo, payway, payment, isPayed);
            } else {
                if ("WEIXIN".equals(payway)) {
                    getOrderInfo.payType = PAYTYPE_PUSH_WEIXIN;
                }
                getOrderInfo.action = GetOrderInfo.ACTION_PIC;
            }
        }
        return true;
    }

    /**
     * 旧的json做的处理
     *
     * @param json
     * @param getOrderInfo
     * @param payway
     * @param payment
     * @param isPayed
     */
    private static void doWithOldJson(JSONObject json, GetOrderInfo getOrderInfo, String payway, int payment, boolean isPayed) {
        // The action is settled in three stages, and later stages overwrite earlier ones. First
        // the payway picks a code or picture. Next, cash-on-delivery, monthly or CASH forces the
        // picture. Last, isPayed forces the end. A payway matching no case leaves action at the
        // int default 0, which equals ACTION_CODE, unless a later stage changes it.
        if (payway != null) {
            switch (payway) {
                case "QR_ZHIFUBAO":
                    getOrderInfo.action = GetOrderInfo.ACTION_CODE;
                    getOrderInfo.code = json.optString("message");
                    // The discount is pinDiscountPCT divided by 10 and rounded half-up to one
                    // decimal. For example, 85 gives 8.5, and a missing key gives optInt's 0,
                    // which makes hasOff false.
                    getOrderInfo.off = new BigDecimal(json.optInt("pinDiscountPCT")).divide(new BigDecimal(10), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    getOrderInfo.hasOff = getOrderInfo.off != 0.0;
                    getOrderInfo.codeType = GetOrderInfo.CODE_TYPE_ZHIFUBAO;
                    break;

                case "QR_WEIXIN":
                    getOrderInfo.action = GetOrderInfo.ACTION_CODE;
                    getOrderInfo.code = json.optString("codeUrl");
                    getOrderInfo.off = new BigDecimal(json.optInt("pinDiscountPCT")).divide(new BigDecimal(10), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    getOrderInfo.hasOff = getOrderInfo.off != 0.0;
                    getOrderInfo.codeType = GetOrderInfo.CODE_TYPE_WEIXIN;
                    break;

                case "WEIXIN":
                    getOrderInfo.action = GetOrderInfo.ACTION_PIC;
                    getOrderInfo.payType = PAYTYPE_PUSH_WEIXIN;
                    break;
            }
        }
        // For example, QR_WEIXIN with PAYMENT_TYPE_MONTH fills code and codeType above but still
        // ends with ACTION_PIC.
        if (payment == PAYMENT_TYPE_GET || payment == PAYMENT_TYPE_MONTH || "CASH".equals(payway)) {
            getOrderInfo.action = GetOrderInfo.ACTION_PIC;
        }
        if (isPayed) {
            getOrderInfo.action = GetOrderInfo.ACTION_END;
        }
    }

    /**
     * Result handed to getOrderSuc. Fields the parsers do not set keep Java defaults, such as
     * action 0 and a null code and prepay.
     */
    public static class GetOrderInfo implements Serializable {
        //需要显示的码
        public static final int ACTION_CODE = 0;
        //获取图片面单
        public static final int ACTION_PIC = 1;
        //直接已完成签单，直接跳转
        public static final int ACTION_END = 2;

        //码的类型 微信
        public static final int CODE_TYPE_WEIXIN = 10;
        //码的类型 支付宝
        public static final int CODE_TYPE_ZHIFUBAO = 11;

        //对应ACTION_..
        public int action;

        /**
         * One of the CODE_TYPE_ constants, set only when a QR code is to be shown.
         */
        public int codeType;

        /**
         * payType 对应PAYTYPE_..
         */
        public int payType;

        /**
         * Coupon amount from the newer reply format. It is 0 for old-format replies.
         */
        public double couponPrice;

        //是否需要显示优惠的文本
        public boolean hasOff;

        //优惠折扣
        public double off;

        //显示的码的地址
        public String code;

        //是否需要传递心跳包
        public boolean needHeartBeat = false;

        /**
         * 预付款金额
         */
        public String prepay;

        /**
         * 是否已经提交了预付款
         *
         * @return
         */
        public boolean hasPrepay() {
            // True only when prepay parses to a positive number. A null, empty or non-numeric
            // prepay gives 0 and so false.
            return getPrepayFloat() > 0;
        }

        /**
         * 获取float类型的预付款
         *
         * @return
         */
        public float getPrepayFloat() {
            try {
                // Float.parseFloat throws for null or malformed text. The catch turns any such
                // case into 0.0f.
                return Float.parseFloat(prepay);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0.0f;
        }
    }

    /**
     * Outcomes of getOrder: a parsed result, a failure message from the request or from parsing,
     * or a server error code with its message.
     */
    public interface GetOrderCallBack {
        //下单成功
        void getOrderSuc(GetOrderInfo info);

        //下单失败，网络失败，解析失败
        void getOrderFail(String msg);

        /**
         * 服务端返回错误码时的情况
         *
         * @param code
         * @param msg
         */
        void getOrderErrorInfo(String code, String msg);
    }

    /**
     * Outcomes of the cash flow. Failure covers either the tracking-number step or the cash step,
     * with the server's message.
     */
    public interface getOrderCashCallBack {
        void getOrderCashSuc();

        void getOrderCashFail(String msg);
    }
}
