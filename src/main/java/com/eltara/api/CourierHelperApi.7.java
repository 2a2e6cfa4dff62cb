package com.eltara.api;

import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.GuanJiaAccountInfo;
import com.eltara.bean.ListItemInfo;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.api.old.MobileInfos;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.mine.view.getcash.BankInfo;
import com.eltara.courier.mine.view.getcash.BindBankCardInfo;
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
 * Static helpers that call the courier server for bank cards, bank lookup, verification codes,
 * cancellation checks, express brand settings, send-together orders, sender identity info and
 * month QR codes.
 */
@Deprecated
public class CourierHelperApi {
    public static void getMyBindBankCard(final GetMyBindBankCardCallBack callBack) {
        RxVolleyHttpHelper.veryEasyGet(new String[] {"method"},
                new String[] {"bankCardList"},
                new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject jo) {
                        ArrayList<BindBankCardInfo> infos = new ArrayList<>();
                        JSONObject data =jo.optJSONObject("data");
                        // With no data object, the list comes back empty and adding is allowed. If
                        // data exists but lacks canAdd, optBoolean returns false and adding is
                        // refused.
                        if (data == null) {
                            callBack.getMyBindBankCardSuc(infos, true);
                            return;
                        }
                        boolean ifCanAdd = data.optBoolean("canAdd");
                        JSONArray ja = data.optJSONArray("bankCards");
                        if (ja == null ||ja.length() == 0) {
                            callBack.getMyBindBankCardSuc(infos, ifCanAdd);
                            return;
                        }
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject joIn = ja.optJSONObject(i);
                            BindBankCardInfo info = new BindBankCardInfo();
                            info.iconUrl = joIn.optString("icon");
                            info.name = joIn.optString("bankName");
                            info.type = joIn.optString("bankCardType");
                            info.number = joIn.optString("bankCardNum");
                            info.id = joIn.optString("id");
                            info.phone = joIn.optString("mobile");
                            infos.add(info);
                        }
                        callBack.getMyBindBankCardSuc(infos, ifCanAdd);
                    }

                    @Override
                    public void notSuc(String info) {
                        // Failures go only to the base handler. getMyBindBankCardFail is never
                        // invoked from this method.
                        super.notSuc(info);
                    }
        });
    }

    public static void getAllBank(String city,
                                  String bankName,
                                  final GetAllBankCallBack callBack) {
        RxVolleyHttpHelper.veryEasyGet(new String[] {"method", "city", "bank"},
                new String[] {"getCitySubBank", EncodeHelper.encode(city), EncodeHelper.encode(bankName)},
                new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject jo) {
                        JSONArray ja = jo.optJSONArray("data");
                        if (ja == null || ja.length() == 0) {
                            // An empty bank list is reported as a failure with a fixed message,
                            // never as success with no items.
                            callBack.getAllBankFail("没有数据");
                            return;
                        }
                        ArrayList<BankInfo> infos = new ArrayList<>();
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject joIn = ja.optJSONObject(i);
                            BankInfo bankInfo = new BankInfo();
                            bankInfo.id = joIn.optString("number");
                            bankInfo.name = joIn.optString("name");
                            infos.add(bankInfo);
                        }
                        callBack.getAllBankSuc(infos);
                    }

                    @Override
                    public void notSuc(String info) {
                        super.notSuc(info);
                    }
                });
    }

    public static void verifyBindBankPhone(String city, String phone, MyHttpCallBack callBack) {
        RxVolleyHttpHelper.veryEasyGet(new String[] {"method", "mobile", "bankCity"},
                new String[] {"verifyBankCardMobile", phone, EncodeHelper.encode(city)}, callBack);
    }

    public static void getBindBankCardValidCode(String phone, MyHttpCallBack callBack) {
        RxVolleyHttpHelper.veryEasyGet(HttpConfig.host + HttpConfig.valicodePath,
                new String[] {"method", "mobile", "shortcode", "codetype"},
                new String[] {"getcode",phone, "true", "BANKCARD"}, callBack);
    }

    public static void checkBindBankPhoneValidCode(String phone, String valicode, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.valicodePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "valicode");
        // Device id and serial number are sent with the code check, and the codetype must match
        // the one used when the code was requested.
        params.put("deviceCode", MobileInfos.getAndroidId(ContextUtils.getContext()));
        params.put("seria_number", MobileInfos.getSerialNumber());
        params.put("mobile", phone);
        params.put("code", valicode);
        params.put("codetype", "BANKCARD");
        SessionManager.getInstance().SetSessionToParams(params);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void getUnBindBankCardValidCode(String phone, MyHttpCallBack callBack) {
        RxVolleyHttpHelper.veryEasyGet(HttpConfig.host + HttpConfig.valicodePath,
                new String[] {"method", "mobile", "shortcode", "codetype"},
                new String[] {"getcode", phone, "true", "UNBINDCARD"}, callBack);
    }

    public static void checkUnBindBankPhoneValidCode(String phone, String valicode, String cardNumber, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.valicodePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "valicode");
        params.put("deviceCode", MobileInfos.getAndroidId(ContextUtils.getContext()));
        params.put("seria_number", MobileInfos.getSerialNumber());
        params.put("mobile", phone);
        params.put("cardid", cardNumber);
        params.put("code", valicode);
        // UNBINDCARD must match the codetype used in getUnBindBankCardValidCode, and the card id
        // ties the code to one card.
        params.put("codetype", "UNBINDCARD");
        SessionManager.getInstance().SetSessionToParams(params);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void getDefaultPayWay(boolean isFromReward, final GetDefaultPayWayCallBack callBack) {
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "defaultPayWay");
        if(isFromReward){
            // Without walletType the server picks the default wallet. REWARD is added only for the
            // reward flow.
            params.put("walletType", "REWARD");
        }
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                // The log entry records a fixed path rather than the request URL. The param string
                // is read when the log is built, so it shows every param put above.
                UploadLogParamsData params1 = new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        "/open/test/mktcourier.do",
                        params.getUrlParams().toString());
                return params1;
            }

            @Override
            public void suc(JSONObject jo) {
                JSONObject jsonObject = jo.optJSONObject("data");
                if(jsonObject == null){
                    callBack.getDefaultPayWayFail("没有数据");
                    return;
                }
                PayWayInfo info = new PayWayInfo();
                info.payWayName = jsonObject.optString("paywayName");
                info.tips = jsonObject.optString("tips");
                info.listTips = jsonObject.optString("listTips");
                info.id = jsonObject.optString("id");
                // optDouble returns NaN for a missing or non-numeric key, so leastAmount, rate and
                // leastFee can be NaN rather than 0.
                info.leastAmount = jsonObject.optDouble("leastAmount");
                info.rate = jsonObject.optDouble("rate");
                info.leastFee = jsonObject.optDouble("leastFee");
                callBack.getDefaultPayWaySuc(info);
            }

            @Override
            public void notSuc(String info) {
                callBack.getDefaultPayWayFail(info);
            }
        });
    }

    public static void checkIfCanUnDo(final CheckIfCanUnDoCallBack callBack) {
        // Defaults to the check without sntignore.
        checkIfCanUnDo(false, callBack);
    }

    public static void checkIfCanUnDo(boolean ifSnt, final CheckIfCanUnDoCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "cancelssocheck");
        // sntignore is added only when ifSnt is true. Otherwise the parameter is left out
        // entirely.
        if(ifSnt) {
            params.put("sntignore", "1");
        }
        RxVolleyHttpHelper.get(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jo = new JSONObject(t);
                    String code = jo.optString("status");
                    String msg = jo.optString("message");
                    // The switch uses the status as a string. A missing status reads as "" through
                    // optString and falls to the default branch, which shows the server message.
                    switch (code) {
                        case "200":
                            callBack.canUnDo();
                            break;
                        case "502":
                        case "5021":
                            GuanJiaAccountInfo info = new GuanJiaAccountInfo();
                            // Status 502 and 5021 both report a linked account with reasons. Only
                            // 5021 sets ifCanUnDo, so 502 means the account blocks cancellation.
                            info.ifCanUnDo = code.equals("5021");
                            JSONArray ja = jo.optJSONArray("data");
                            // When data is absent, reasons is left untouched and isGuanJiaAccount
                            // is still called.
                            if (ja != null) {
                                int n = ja.length();
                                info.reasons = new String[n];
                                for (int i = 0; i < n; i++) {
                                    info.reasons[i] = ja.optString(i);
                                }
                            }
                            callBack.isGuanJiaAccount(info);
                            break;
                        case "503":
                            JSONArray ja1 = jo.optJSONArray("data");
                            // Status 503 items are joined with commas and no trailing separator,
                            // e.g. [a, b, c] gives "a,b,c".
                            StringBuilder sb = new StringBuilder();
                            int length = ja1.length();
                            for (int i = 0; i < length; i++) {
                                sb.append(ja1.opt(i));
                                if (i != length - 1) {
                                    sb.append(",");
                                }
                            }
                            callBack.notReceiveAppCondition(sb.toString());
                            break;
                        default:
                            callBack.justShow(msg);
                            break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
            }
        });
    }

    public static void unDoGetValidCode(String phone, MyHttpCallBack callBack){
        String url = HttpConfig.host + HttpConfig.valicodePath;
        HttpParams params = new HttpParams();
        params.put("method", "getcode");
        params.put("codetype", "CANCELSSO");
        params.put("mobile", phone);
        params.put("shortcode", "true");
        // The code request carries no device id or session, unlike checkUnDoValidCode, which
        // verifies it.
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void checkUnDoValidCode(String code, HttpCallback callBack) {
        String url = HttpConfig.host + HttpConfig.valicodePath;
        HttpParams params = new HttpParams();
        params.put("method", "valicode");
        params.put("deviceCode", MobileInfos.getAndroidId(ContextUtils.getContext()));
        params.put("seria_number", MobileInfos.getSerialNumber());
        params.put("codetype", "CANCELSSO");
        // The mobile always comes from the logged-in courier's data, not from the caller.
        params.put("mobile", LoginData.getInstance().getLoginData().getPhone());
        params.put("code", code);
        // Here the session is sent as a request header. The other valicode checks add it to the
        // params through SetSessionToParams.
        params.putHeaders(SessionManager.getInstance().getSessionKey(),
                SessionManager.getInstance().getSession());
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void changeExpressBrandStatus(String comNumber, boolean ifCanSent, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "elecstate");
        params.put("kuaidicom", comNumber);
        // The flag is inverted on the wire: ifCanSent true sends status "0" and false sends "1".
        params.put("status", ifCanSent ? "0" : "1");
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void deleteExpressBrand(String comNumber, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "dsentcom");
        params.put("kuaidicom", comNumber);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void orderExpressBrand(String order, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "sort");
        // The new brand order goes in the kuaidicom parameter, just like the single brand in the
        // calls above.
        params.put("kuaidicom", order);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    /**
     * Asks whether a send-together order qualifies. The answer is routed to isEnough, notEnough or
     * checkFail.
     */
    public static void checkIFEnoughCount(String expid, final CheckIFEnoughCountCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.sendTogetherPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "iswin");
        params.put("expid", expid);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                UploadLogParamsData params1 = new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString());
                return params1;
            }

            @Override
            public void suc(JSONObject jo) {
                callBack.isEnough();
            }

            @Override
            public void notSuc(String info) {
                // Only server code 601 means the count is not enough. Every other failure goes to
                // checkFail with the server text.
                if (getCode().equals("601")) {
                    callBack.notEnough();
                } else {
                    callBack.checkFail(info);
                }
            }
        });
    }

    /**
     * Sends givediscount for the order. The result goes straight to the caller's callback.
     */
    public static void letItOff(String expid, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.sendTogetherPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "givediscount");
        params.put("expid", expid);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public static void getSendPointOrders(String siteId, int offset, int limit,
                                          final GetSendPointOrdersCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.sendTogetherPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "pinexplist");
        params.put("siteid", siteId);
        // offset and limit page the list. The caller advances offset by the number of items
        // already loaded.
        params.put("offset", offset);
        params.put("limit", limit);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                UploadLogParamsData params1 = new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString());
                return params1;
            }

            @Override
            public void suc(JSONObject jo) {
                JSONArray ja = jo.optJSONArray("data");
                // An empty or missing list goes to getNoData, not to success with an empty list.
                // Callers can tell "nothing here" from a result.
                if (ja == null || ja.length() == 0) {
                    callBack.getNoData();
                    return;
                }
                ArrayList<ListItemInfo> orders = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject  order = ja.optJSONObject(i);
                    ToggleLog.d("detail", "jo="+order.toString());
                    ListItemInfo info = new ListItemInfo();
                    info.init(order);
                    orders.add(info);
                }
                callBack.getSendPointOrdersSuc(orders);
            }

            @Override
            public void notSuc(String info) {
                callBack.getSendPointOrdersFail(info);
            }
        });

    }

    public static void findIdInfoByMobilePhone(String phone, final FindIdInfoByMobilePhoneCallBack callBack) {
        // Defaults to the desensitized form of the sender's identity data.
        findIdInfoByMobilePhone(phone,false,callBack);
    }

    public static void findIdInfoByMobilePhone(String phone,boolean noDesensitize, final FindIdInfoByMobilePhoneCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.expressPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "findSenderCardinfo");
        params.put("sendmobile", phone);
        if(noDesensitize){
            params.put("noDesensitize", "true");
        }
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                UploadLogParamsData params1 = new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString());
                return params1;
            }

            @Override
            public void suc(JSONObject jo) {
                JSONObject idInfo = jo.optJSONObject("data");
                if (idInfo == null) {
                    callBack.findIdInfoByMobilePhoneFail();
                    return;
                }
                String name = idInfo.optString("realName");
                String number = idInfo.optString("cardno");
                String type = idInfo.optString("cardType");
                // Success needs both a name and a card number. The card type may be empty and is
                // passed on as is.
                if (StringUtils.hasValue(name) && StringUtils.hasValue(number)){
                    callBack.findIdInfoByMobilePhoneSuc(name, number, type);
                } else {
                    callBack.findIdInfoByMobilePhoneFail();
                }

            }

            @Override
            public void notSuc(String info) {
                // The base handler runs before the callback is told that lookup failed.
                super.notSuc(info);
                callBack.findIdInfoByMobilePhoneFail();
            }
        });
    }

    public static void saveIdInfoWithMobilePhone(String name, String number, String type, String phone) {
        String url = HttpConfig.host + HttpConfig.expressPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "saveSenderCardinfo");
        JSONObject data = new JSONObject();
        try {
            // Only realName is encoded. The card number, type and phone are stored as given.
            data.put("realName", EncodeHelper.encode(name));
            data.put("cardno" ,number);
            data.put("cardType" ,type);
            data.put("sendmobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqparams", data.toString());
        // The request is sent with no callback, so the caller never learns whether the save
        // succeeded.
        RxVolleyHttpHelper.post(url, params, null);
    }

    public static void getMonthQRCodeContent(String monthAccount, final GetMonthQRCodeContentCallBack callBack) {
        // This request uses the b_kuaidi100_com host, not HttpConfig.host like the rest of this
        // class.
        String url = HttpConfig.b_kuaidi100_com + HttpConfig.monthQRCodePath;
        MyHttpParams params = new MyHttpParams();
        params.put("id", monthAccount);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                UploadLogParamsData params1 = new UploadLogParamsData(
                        "", System.currentTimeMillis(), "I",
                        "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(),
                        LoginData.getInstance().getLoginData().getCourierId(),
                        url,
                        params.getUrlParams().toString());
                return params1;
            }

            @Override
            public void suc(JSONObject jo) {
                // The base success handler runs first, then data is read as a string. A missing
                // key gives "" and is reported as a failure.
                super.suc(jo);
                String data = jo.optString("data");
                if (StringUtils.noValue(data)) {
                    callBack.getMonthQRCodeContentFail("返回数据为空");
                    return;
                }
                callBack.getMonthQRCodeContentSuc(data);
            }

            @Override
            public void notSuc(String info) {
                callBack.getMonthQRCodeContentFail(info);
            }
        });
    }

    /**
     * Receives bound cards and whether another may be added.
     */
    public interface GetMyBindBankCardCallBack {
        void getMyBindBankCardSuc(ArrayList<BindBankCardInfo> infos, boolean ifCanAdd);
        void getMyBindBankCardFail(String errorInfo);
    }

    public interface GetAllBankCallBack {
        void getAllBankSuc(ArrayList<BankInfo> infos);
        void getAllBankFail(String errorInfo);
    }

    public interface GetDefaultPayWayCallBack {
        void getDefaultPayWaySuc(PayWayInfo payWayInfo);
        void getDefaultPayWayFail(String errorInfo);
    }

    /**
     * Exactly one method is called per parsed response, chosen by its status.
     */
    public interface CheckIfCanUnDoCallBack {
        void canUnDo();
        void isGuanJiaAccount(GuanJiaAccountInfo info);
        void notReceiveAppCondition(String info);
        void justShow(String info);
    }

    /**
     * One of the three is called for each completed check.
     */
    public interface CheckIFEnoughCountCallBack {
        void isEnough();
        void notEnough();
        void checkFail(String error);
    }

    /**
     * getNoData is kept separate from success so callers can show an empty state.
     */
    public interface GetSendPointOrdersCallBack {
        void getSendPointOrdersSuc(List<ListItemInfo> orderInfos);
        void getSendPointOrdersFail(String error);
        void getNoData();
    }

    /**
     * Failure carries no message. It covers missing data, missing name or number, and server
     * errors.
     */
    public interface FindIdInfoByMobilePhoneCallBack {
        void findIdInfoByMobilePhoneSuc(String name, String cardNumber, String cardType);
        void findIdInfoByMobilePhoneFail();
    }

    /**
     * The content is the non-empty data string from the response.
     */
    public interface GetMonthQRCodeContentCallBack {
        void getMonthQRCodeContentSuc(String content);
        void getMonthQRCodeContentFail(String error);
    }
}
