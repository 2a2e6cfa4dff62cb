package com.eltara.api;

import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.api.old.MobileInfos;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.mine.view.getcash.PayWayInfo;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ContextUtils;
import com.eltara.util.EncodeHelper;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static request helpers for courier account, print and payment calls. Each method builds its
 * parameters, sends one request and reports through the callback it is given.
 */
@Deprecated
public class CourierHelperApi {

    public interface SaveProtocolAutoPrintIdsCallBack {
        void saveProtocolAutoPrintIdsSuc();

        void saveProtocolAutoPrintIdsFail(String info);
    }

    /**
     * Posts the given openIds string to the print box host exactly as passed; splitting or joining
     * ids is left to the caller.
     */
    public static void saveProtocolAutoPrintIds(String openIds, final SaveProtocolAutoPrintIdsCallBack callBack) {
        String url = HttpConfig.printBoxHost + HttpConfig.saveProtocolAutoPrintIdsHost;
        MyHttpParams params = new MyHttpParams();
        params.put("openIds", openIds);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                // The log record carries the built URL and the encoded query string, so it shows
                // exactly what this request sent.
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                super.suc(t);
                callBack.saveProtocolAutoPrintIdsSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.saveProtocolAutoPrintIdsFail(info);
            }
        });
    }

    public interface SaveRangeCallBack {
        void saveRangeSuc();

        void saveRangeFail(String info);
    }

    /**
     * Each flag is sent as 1 or 0. saveProtocol fills feeCustomer and savePersonal fills
     * freeCustomer.
     */
    public static void saveRange(boolean savePersonal, boolean saveProtocol, final SaveRangeCallBack callBack) {
        String url = HttpConfig.printBoxHost + HttpConfig.saveRangeHost;
        MyHttpParams params = new MyHttpParams();
        params.put("feeCustomer", saveProtocol ? 1 : 0);
        params.put("freeCustomer", savePersonal ? 1 : 0);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                super.suc(t);
                callBack.saveRangeSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.saveRangeFail(info);
            }
        });
    }

    public static void getCompaniesAndServiceTypes(String expid, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "kuaidiserviceallV2");
        params.put("expid", expid);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public interface GetPayStatusCallBack {
        void payed();

        void notPayed();

        void getPayStatusFail(String info);
    }

    /**
     * Shorthand for looking up by express id rather than order id.
     */
    public static void getPayStatus(String expid, final GetPayStatusCallBack callBack) {
        getPayStatus(expid, false, callBack);
    }

    /**
     * Only one of orderid or expid is sent, chosen by isOrderId, so the same id string can be
     * either kind.
     */
    public static void getPayStatus(String id, boolean isOrderId, final GetPayStatusCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("method", "getpaystatus");
        if (isOrderId) {
            params.put("orderid", id);
        } else {
            params.put("expid", id);
        }
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                // easyGet takes no URL here, so the log target is a fixed path rather than a built
                // one.
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do",
                        params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                // optString gives "" for a missing message, so the comparison cannot throw. Only
                // the exact "PAYED" counts as paid; anything else, including a missing value, is
                // reported as not paid.
                String status = t.optString("message");
                if (status.equals("PAYED")) {
                    callBack.payed();
                } else {
                    callBack.notPayed();
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.getPayStatusFail(info);
            }
        });
    }

    public static void cancelPayedOrder(String expid, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "recyclenum");
        params.put("expid", expid);
        // logParams may be null. When present, its target and data are filled before sending, so
        // the log matches this request.
        if (callBack.logParams != null) {
            callBack.logParams.setTarget(url);
            callBack.logParams.setData(params.getUrlParams().toString());
        }
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public interface GetAllCustomerCallBack {
        void getAllCustomerSuc(String[] kds, String[] ids);

        void getAllCustomerFail(String reason);
    }

    public static void getAllCustomer(final GetAllCustomerCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "findall");
        params.put("status", "ACTIVE");
        // A single page from row 0 with up to 999 active customers. Anything past that is not
        // fetched.
        params.put("beginrow", "0");
        params.put("limit", "999");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                super.suc(t);
                JSONArray array = t.optJSONArray("data");
                // A missing or empty data array is reported as a failure with "没有数据", not as an
                // empty success.
                if (array == null || array.length() == 0) {
                    callBack.getAllCustomerFail("没有数据");
                } else {
                    int size = array.length();
                    // The two arrays are index-aligned: companyNames[i] and ids[i] come from the
                    // same entry.
                    String[] companyNames = new String[size];
                    String[] ids = new String[size];
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = array.optJSONObject(i);
                        companyNames[i] = obj.optString("name");
                        ids[i] = obj.optString("id");
                    }
                    callBack.getAllCustomerSuc(companyNames, ids);
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.getAllCustomerFail(info);
            }
        });
    }

    public interface CheckIfCanUnBindCallBack {
        void can();

        void canNotBecauseMoney();

        void canNotBecauseOther(String msg);

        void checkFail(String info);
    }

    public static void checkIfCanUnBind(final CheckIfCanUnBindCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "unbdcardnumcheck");
        // Uses a plain HttpCallback, so the raw body is parsed here and the status field is read
        // as a string.
        RxVolleyHttpHelper.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject obj = new JSONObject(t);
                    String status = obj.optString("status");
                    // "200" allows unbinding and "502" blocks it for money reasons. Any other
                    // status, including a missing one, is passed on with the server's message.
                    switch (status) {
                        case "200":
                            callBack.can();
                            break;
                        case "502":
                            callBack.canNotBecauseMoney();
                            break;
                        default:
                            String msg = obj.optString("message");
                            callBack.canNotBecauseOther(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.checkFail("json异常");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callBack.checkFail("连接失败");
            }
        });
    }

    public interface GetUnBindValidCodeCallBack {
        void getUnBindValidCodeSuc(String remind);

        void getUnBindValidCodeFail(String reason);
    }

    public static void getUnBindValidCode(String codeType, final GetUnBindValidCodeCallBack callBack) {
        // Defaults the mobile number to the logged-in courier's phone.
        getUnBindValidCode(codeType, LoginData.getInstance().getLoginData().getPhone(), callBack);
    }

    public static void getUnBindValidCode(String codetype, String mobile,
                                          final GetUnBindValidCodeCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.valicodePath;
        HttpParams params = new HttpParams();
        params.put("method", "getcode");
        params.put("codetype", codetype);
        params.put("mobile", mobile);
        // shortcode is sent as the string "true", not as a boolean.
        params.put("shortcode", "true");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                String msg = t.optString("message");
                callBack.getUnBindValidCodeSuc(msg);
            }

            @Override
            public void notSuc(String info) {
                callBack.getUnBindValidCodeFail(info);
            }
        });
    }

    public static void unBindCheckValidCode(String code, MyHttpCallBack callBack) {
        // Defaults the mobile number to the logged-in courier's phone.
        unBindCheckValidCode(code, LoginData.getInstance().getLoginData().getPhone(), callBack);
    }

    public static void unBindCheckValidCode(String code, String mobile, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.valicodePath;
        HttpParams params = new HttpParams();
        params.put("method", "valicode");
        // Device id and serial number go with the code, together with the fixed codetype
        // UNBDCARDNUM and the session header.
        params.put("deviceCode", MobileInfos.getAndroidId(ContextUtils.getContext()));
        params.put("seria_number", MobileInfos.getSerialNumber());
        params.put("codetype", "UNBDCARDNUM");
        params.put("mobile", mobile);
        params.put("code", code);
        params.putHeaders(SessionManager.getInstance().getSessionKey(), SessionManager.getInstance().getSession());
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void unBindIdCheck(String userName, String cardNum, boolean isBecauseOfDouble, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "cardnumcheck");
        // Only the name is passed through EncodeHelper. cardnum is sent as given.
        params.put("name", EncodeHelper.encode(userName));
        // type CANCELSSO is sent only when the check is not because of a double binding. Otherwise
        // the parameter is left out entirely.
        if (!isBecauseOfDouble)
            params.put("type", "CANCELSSO");
        params.put("cardnum", cardNum);
        params.putHeaders(SessionManager.getInstance().getSessionKey(), SessionManager.getInstance().getSession());
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void unBind(MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "unbdcardnum");
        params.putHeaders(SessionManager.getInstance().getSessionKey(), SessionManager.getInstance().getSession());
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public interface CheckIfBindIdCallBack {
        void noId();

        void hasId(String id);

        void checkIfBindIdFail(String reason);
    }

    public static void checkIfBindId(final CheckIfBindIdCallBack callBack) {
        // Parameter names and values are paired by position in the two arrays.
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method"}, new String[]{"getcourierinfo"}, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject t) {
                JSONArray array = t.optJSONArray("data");
                if (array != null && array.length() != 0) {
                    // Only the first entry is read.
                    JSONObject obj = array.optJSONObject(0);
                    // A missing auth flag reads as false and is reported as noId.
                    if (!obj.optBoolean("auth")) {
                        callBack.noId();
                    } else {
                        String id = obj.optString("cardnum");
                        callBack.hasId(id);
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.checkIfBindIdFail(info);
            }
        });
    }

    public interface FindOrderInfoByExpidCallBack {
        void findOrderInfoByExpidSuc(String data);

        void findOrderInfoByExpidFail(String reason);
    }

    public static void findOrderInfoByExpid(String expid, final FindOrderInfoByExpidCallBack callBack) {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "findbyid");
        params.put("expids", expid);
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do",
                        params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                super.suc(t);
                try {
                    ToggleLog.d("findById", "result=" + t.toString());
                    // A missing data array or an empty one leads to a null dereference. The catch
                    // turns that into the "数据异常" failure.
                    JSONObject obj = t.optJSONArray("data").optJSONObject(0);
                    String data = obj.toString();
                    callBack.findOrderInfoByExpidSuc(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.findOrderInfoByExpidFail("数据异常");
                }

            }

            @Override
            public void notSuc(String info) {
                callBack.findOrderInfoByExpidFail(info);
            }
        });
    }

    public static void commit(boolean isCancel, String type, String content,
                              boolean needLoss, String packageId, MyHttpCallBack callBack) {
        // In this overload packageId is sent as the express number. No order id or photo is sent.
        commit(isCancel, type, content, needLoss, null, packageId, null, callBack);
    }

    /**
     * 提交问题件请求
     */
    public static void commit(boolean isCancel, String type, String comment, boolean needLoss,
                              String expid, String expressNum, String currentPhotoUrl, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "addexcrecord");
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("content", EncodeHelper.encode(comment));
            obj.put("fine", needLoss ? "1" : "0");
            // Fields with no value are left out of reqparams, not sent empty.
            if (!StringUtils.noValue(expid)) {
                obj.put("id", expid);
            }
            if (!StringUtils.noValue(expressNum)) {
                obj.put("expid", expressNum);
            }
            if (!StringUtils.noValue(currentPhotoUrl)) {
                obj.put("picUrl", currentPhotoUrl);
            }
            // Cancelling adds cancelExp=1 and puts the session into the request parameters. A
            // plain commit carries neither.
            if (isCancel) {
                obj.put("cancelExp", 1);
                SessionManager.getInstance().SetSessionToParams(params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All problem details travel as one JSON string in reqparams.
        params.put("reqparams", obj.toString());
        RxVolleyHttpHelper.post(url, params, callBack);
    }

    public interface GetExpressBrandCallBack {
        void getExpressBrandSuc(ArrayList<ExpressBrandInfo> brands);

        void getExpressBrandFail(String info);
    }

    public interface GetBrandShareStatusCallBack {
        void getShareStatusSuc(int count);

        void getShareStatusFail(String reason);
    }

    public static void getExpressBrand(final GetExpressBrandCallBack callBack) {
        // No share-status callback; only the brand list is reported.
        getExpressBrand(callBack, null);
    }

    public static void getExpressBrand(final GetExpressBrandCallBack callBack, final GetBrandShareStatusCallBack shareCallBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "sentcom");
        params.put("offset", 0);
        // A single page from offset 0 with up to 99 brands.
        params.put("limit", 99);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                JSONArray array = t.optJSONArray("data");
                ArrayList<ExpressBrandInfo> infos = new ArrayList<>();
                // An empty or missing list is still a success, passed on as an empty ArrayList.
                if (array == null || array.length() == 0) {
                    callBack.getExpressBrandSuc(infos);
                } else {
                    for (int i = 0; i < array.length(); i++) {
                        infos.add(ExpressBrandInfo.initWith(array.optJSONObject(i)));
                    }
                    callBack.getExpressBrandSuc(infos);
                    // The share count is reported only when at least one brand came back. A
                    // missing shareAmount counts as 0.
                    if (shareCallBack != null)
                        shareCallBack.getShareStatusSuc(t.optInt("shareAmount", 0));
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.getExpressBrandFail(info);
                // On failure both callbacks receive the same info.
                if (shareCallBack != null)
                    shareCallBack.getShareStatusFail(info);
            }
        });
    }

    public interface GetPayWayListCallBack {
        void getPayWayListSuc(List<PayWayInfo> infos, boolean canAddNew);

        void getPayWayListFail(String reason);
    }

    public static void getPayWayList(final GetPayWayListCallBack callBack) {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "paywayList");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "",
                        "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do",
                        params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject t) {
                JSONObject dataParent = t.optJSONObject("data");
                // A missing data object and an empty payway array both end in the same "没有数据"
                // failure.
                if (dataParent == null) {
                    callBack.getPayWayListFail("没有数据");
                    return;
                }
                // A missing canAdd reads as false.
                boolean canAddNew = dataParent.optBoolean("canAdd");
                JSONArray array = dataParent.optJSONArray("payway");
                if (array == null || array.length() == 0) {
                    callBack.getPayWayListFail("没有数据");
                } else {
                    List<PayWayInfo> infos = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        PayWayInfo info = new PayWayInfo();
                        info.payWayName = obj.optString("paywayName");
                        info.tips = obj.optString("tips");
                        info.listTips = obj.optString("listTips");
                        info.id = obj.optString("id");
                        info.icon = obj.optString("icon");
                        // optDouble yields NaN for missing amounts, so leastAmount, rate and
                        // leastFee may be NaN.
                        info.leastAmount = obj.optDouble("leastAmount");
                        //比例
                        info.rate = obj.optDouble("rate");
                        //最少提现费用
                        info.leastFee = obj.optDouble("leastFee");
                        infos.add(info);
                    }
                    callBack.getPayWayListSuc(infos, canAddNew);
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.getPayWayListFail(info);
            }
        });
    }

    public static void verifyBindCardRealName(String CardNumber, MyHttpCallBack callBack) {
        // The method name and the card number are paired by position. The card number is sent
        // unencoded.
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "bankCardNum"},
                new String[]{"verifyBankCardRealName", CardNumber}, callBack);
    }

}
