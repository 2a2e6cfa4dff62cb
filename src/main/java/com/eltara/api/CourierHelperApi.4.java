package com.eltara.api;

import com.eltara.base.MyHttpCallBack;
import com.eltara.base.MyOKHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.advert.AD;
import com.eltara.courier.advert.ADSystem;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.OKHttpHelper;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.market.customer.model.MonthCustListItem;
import com.eltara.courier.mine.bean.MineConfigure;
import com.eltara.courier.mine.view.getcash.MyRewardInfo;
import com.eltara.courier.mine.view.month.v2.MonthExpressListPage;
import com.eltara.courier.mine.view.month.v2.MonthListTopData;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.EncodeHelper;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrappers for server calls. Each one builds a parameter map, sends it, and turns the JSON
 * reply into calls on a callback supplied by the caller.
 */
@Deprecated
public class CourierHelperApi {

    public static void uploadTalkInfo(String expid, String callPhone, long thisPhoneTalkTime) {
        String url = HttpConfig.host + HttpConfig.callRecordPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "add");
        params.put("expid", expid);
        params.put("sMobile", callPhone);
        params.put("duration", thisPhoneTalkTime);
        // Posted without a callback, so the outcome is never observed.
        RxVolleyHttpHelper.post(url, params, null);

    }

    /**
     * Sends only nightService, with 1 for on and 0 for off. todaySent is passed as -1 and so is
     * not sent.
     */
    public static void setGetDarkStatus(boolean open, MyOKHttpCallBack callBack) {
        int targetStatus = open ? 1 : 0;
        changeGetDarkSetting(targetStatus, -1, callBack);
    }

    /**
     * Sends only todaySent, with 1 or 0. nightService is passed as -1 and so is not sent.
     */
    public static void setGetDarkTodaySend(boolean todaySend, MyOKHttpCallBack callBack) {
        int todaySendTarget = todaySend ? 1 : 0;
        changeGetDarkSetting(-1, todaySendTarget, callBack);
    }

    /**
     * 改变暗枪配置
     *
     * @param settingData 0 关闭暗枪 1 开启暗枪 -1 不设置
     * @param todaySend   -1 不设置
     */
    public static void changeGetDarkSetting(int settingData, int todaySend, MyOKHttpCallBack callback) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "setnightservice");

        // -1 means leave this setting untouched, because the key is left out of the request. This
        // lets setGetDarkStatus and setGetDarkTodaySend each change one field without resetting
        // the other.
        if (settingData != -1) {
            map.put("nightService", settingData + "");
        }
        if (todaySend != -1) {
            map.put("todaySent", todaySend + "");
        }
        OKHttpHelper.get(url, map, callback);
    }

    /**
     * @param type 0 生效用户 1 停用用户 2 休眠用户
     */
    public static void getCustomersList(int type, String keyWord, int begin, int limit, GetCustomersListCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "list");
        // Any type other than 0, 1 or 2 sends no status, so the list is not filtered by status.
        switch (type) {
            case 0:
                map.put("status", "ACTIVE");
                break;
            case 1:
                map.put("status", "DELETE");
                break;
            case 2:
                map.put("status", "SLEEP");
                break;
            default:
                break;
        }

        // begin is the row offset and limit the page size, both sent as text. For example, begin
        // 20 with limit 20 asks for the third page of twenty.
        map.put("beginrow", begin + "");
        map.put("limit", limit + "");
        // A null keyword is left out of the request, while an empty one is still sent.
        if (keyWord != null) {
            map.put("keyword", keyWord);
        }

        OKHttpHelper.get(url, map, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                JSONArray dataJsonArray = jsonObject.optJSONArray("data");
                List<MonthCustListItem> list = new ArrayList<>();
                // A missing or empty data array still reports success, with an empty list.
                if (dataJsonArray != null && dataJsonArray.length() > 0) {
                    for (int i = 0; i < dataJsonArray.length(); i++) {
                        JSONObject itemObject = dataJsonArray.optJSONObject(i);
                        MonthCustListItem item = new MonthCustListItem();
                        item.name = itemObject.optString("name");
                        item.waitBuild = itemObject.optInt("waitBuild");
                        item.waitPay = itemObject.optInt("waitPay");
                        item.no = itemObject.optString("no");
                        item.id = itemObject.optLong("id");
                        item.monthOrderCount = itemObject.optInt("monthOrderCount");
                        item.displayBill = itemObject.optBoolean("displayBill");
                        item.contact = itemObject.optString("contact");
                        item.needmktelec = itemObject.optString("needmktelec");
                        item.url = itemObject.optString("url");
                        item.status = itemObject.optString("status");
                        item.person = itemObject.optString("person");
                        item.workerId = itemObject.optLong("workerId");
                        list.add(item);
                    }
                }

                JSONObject data1 = jsonObject.optJSONObject("data1");
                MonthListTopData data = new MonthListTopData();
                // Without data1 the counts stay as a fresh MonthListTopData holds them, and getSuc
                // is still called.
                if (data1 != null) {
                    data.newAcceptCount = data1.optInt("applyCustCount");
                    data.mayBeMonthCount = data1.optInt("potentialCustCount");
                    data.stopCustomersCount = data1.optInt("deleteCustCount");
                }
                callBack.getSuc(list, data);
            }

            @Override
            public void notSuc(String info) {
                callBack.getFail(info);
            }

        });
    }

    /**
     * 获取金蝶客户列表
     *
     * @param type     0 生效用户 1 停用用户 2 休眠用户
     */
    public static void getJDCustomersList(int type, String keyWord, int begin, int limit, GetCustomersListCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "list");
        switch (type) {
            case 0:
                map.put("status", "ACTIVE");
                break;
            case 1:
                map.put("status", "DELETE");
                break;
            case 2:
                map.put("status", "SLEEP");
                break;
            default:
                break;
        }
        map.put("beginrow", begin + "");
        map.put("limit", limit + "");
        // This product=KINGDEE parameter is the only difference from getCustomersList. Type
        // mapping, paging, keyword and reply parsing are the same.
        map.put("product", "KINGDEE");
        if (keyWord != null) {
            map.put("keyword", keyWord);
        }

        OKHttpHelper.get(url, map, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                JSONArray dataJsonArray = jsonObject.optJSONArray("data");
                List<MonthCustListItem> list = new ArrayList<>();
                if (dataJsonArray != null && dataJsonArray.length() > 0) {
                    for (int i = 0; i < dataJsonArray.length(); i++) {
                        JSONObject itemObject = dataJsonArray.optJSONObject(i);
                        MonthCustListItem item = new MonthCustListItem();
                        item.name = itemObject.optString("name");
                        item.waitBuild = itemObject.optInt("waitBuild");
                        item.waitPay = itemObject.optInt("waitPay");
                        item.no = itemObject.optString("no");
                        item.id = itemObject.optLong("id");
                        item.monthOrderCount = itemObject.optInt("monthOrderCount");
                        item.displayBill = itemObject.optBoolean("displayBill");
                        item.contact = itemObject.optString("contact");
                        item.needmktelec = itemObject.optString("needmktelec");
                        item.url = itemObject.optString("url");
                        item.status = itemObject.optString("status");
                        item.person = itemObject.optString("person");
                        item.workerId = itemObject.optLong("workerId");
                        list.add(item);
                    }
                }

                // Same parsing as getCustomersList: a missing data1 leaves the counts unset and
                // still reports success.
                JSONObject data1 = jsonObject.optJSONObject("data1");
                MonthListTopData data = new MonthListTopData();
                if (data1 != null) {
                    data.newAcceptCount = data1.optInt("applyCustCount");
                    data.mayBeMonthCount = data1.optInt("potentialCustCount");
                    data.stopCustomersCount = data1.optInt("deleteCustCount");
                }
                callBack.getSuc(list, data);
            }

            @Override
            public void notSuc(String info) {
                callBack.getFail(info);
            }
        });
    }

    public static void monthGetOnLine(String billId, String payWay, MonthGetOnLineCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "payOnline");
        map.put("reportId", billId);
        map.put("payway", payWay);

        OKHttpHelper.get(url, map, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                String orderId = jsonObject.optString("orderid");
                String code = null;
                // payWay must not be null, since a switch on a null String throws
                // NullPointerException. Any value other than the two QR types leaves code null and
                // ends in getOnLineFail.
                switch (payWay) {
                    case "QR_WEIXIN":
                        try {
                            // For QR_WEIXIN the "qrcode" field holds JSON text whose "codeUrl" is
                            // the link to show. A missing field gives "", which fails to parse and
                            // leaves code null.
                            String qrString = jsonObject.optString("qrcode");
                            JSONObject qrJSONObject = new JSONObject(qrString);
                            code = qrJSONObject.optString("codeUrl");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "QR_ZHIFUBAO":
                        // For QR_ZHIFUBAO the field is used as it is. optString returns "" rather
                        // than null, so a missing value still reaches getOnLineSuc.
                        code = jsonObject.optString("qrcode");
                        break;

                    default:
                        break;
                }
                if (code != null) {
                    callBack.getOnLineSuc(code, orderId);
                } else {
                    callBack.getOnLineFail("未获取到支付二维码");
                }
            }

            @Override
            public void notSuc(String info) {
                // A failed request fires both getOnLineFail and onFailure, so implementers see two
                // calls for one failure.
                callBack.getOnLineFail(info);
                callBack.onFailure(getCode(), info);
            }
        });
    }

    /**
     * 设置包月可用的快递公司
     *
     * @param customerId 包月客户的id
     * @param kuaidiCom  快递公司的 comcode
     * @param open       该快递公司是不是开启可用状态
     */
    public static void setMonthExpressStatus(String customerId, String kuaidiCom, boolean open, MyOKHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", "saveCooperates");
        hashMap.put("customerId", customerId);
        hashMap.put("kuaidiCom", kuaidiCom);
        // Open is sent as "0" and closed as "1". getMonthExpressList reads "0" back as enabled, so
        // both sides must change together.
        hashMap.put("status", open ? "0" : "1");
        OKHttpHelper.get(url, hashMap, callBack);
    }

    public static void getMonthExpressList(String customerId, GetMonthExpressListCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", "getCooperates");
        hashMap.put("customerId", customerId);
        OKHttpHelper.get(url, hashMap, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                List<MonthExpressListPage.MonthExpressInfo> list = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemJSONObject = jsonArray.optJSONObject(i);
                        MonthExpressListPage.MonthExpressInfo info = new MonthExpressListPage.MonthExpressInfo();
                        info.comcode = itemJSONObject.optString("kuaidiCom");
                        // Only "0" counts as enabled. A missing status or any other value reads as
                        // disabled.
                        info.status = itemJSONObject.optString("status").equals("0");
                        list.add(info);
                    }
                }
                callBack.getMonthExpressListSuc(list);
            }

            @Override
            public void notSuc(String info) {
                callBack.getMonthExpressListFail(info);
            }
        });
    }

    /**
     * 获取账单支付状态
     *
     * @param monthBillId 账单id
     */
    public static void getMonthBillPayStatus(String monthBillId, GetPayStatusCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", "getpaystatus");
        hashMap.put("reportId", monthBillId);

        OKHttpHelper.get(url, hashMap, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                String message = jsonObject.optString("message");
                // Only the exact text "PAYED" counts as paid. Any other or missing message goes to
                // notPayed.
                if (message.equals("PAYED")) {
                    callBack.payed();
                } else {
                    callBack.notPayed();
                }
            }

            @Override
            public void notSuc(String info) {
                // The base handling runs first, and then the caller is told.
                super.notSuc(info);
                callBack.getPayStatusFail(info);
            }
        });
    }

    /**
     * payed and notPayed come from a successful reply, and getPayStatusFail from a failed request.
     */
    public interface GetPayStatusCallBack {
        void payed();

        void notPayed();

        void getPayStatusFail(String info);
    }

    /**
     * 上报点击了分享
     */
    public static void tellClickShare() {
        String url = HttpConfig.host + HttpConfig.employeePath;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", "shareQrcode");
        // Fire and forget: success and failure are both ignored.
        OKHttpHelper.get(url, hashMap, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {

            }

            @Override
            public void notSuc(String info) {

            }
        });
    }

    public static void getMyRewardInfo(GetMyRewardInfoCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.rewardPath;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", "getChangeRewardAccount");
        OKHttpHelper.get(url, hashMap, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                JSONObject dataJSONObject = jsonObject.optJSONObject("data");
                MyRewardInfo info = new MyRewardInfo();
                // A missing data object still reports success, with an unfilled MyRewardInfo.
                if (dataJSONObject == null) {
                    callBack.getMyRewardInfoSuc(info);
                    return;
                }
                info.moneyCanGet = dataJSONObject.optString("balance");
                info.moneyTotal = dataJSONObject.optString("total");
                callBack.getMyRewardInfoSuc(info);
            }

            @Override
            public void notSuc(String info) {
                callBack.getMyRewardInfoFail(info);
            }
        });
    }


    public interface GetMonthExpressListCallBack {
        void getMonthExpressListSuc(List<MonthExpressListPage.MonthExpressInfo> list);

        void getMonthExpressListFail(String info);
    }


    /**
     * getSuc is also called with an empty list when the reply has no rows.
     */
    public interface GetCustomersListCallBack {
        void getSuc(List<MonthCustListItem> list, MonthListTopData monthListTopData);

        void getFail(String info);
    }


    /**
     * getOnLineSuc receives the QR content to display plus the order id. A failed request triggers
     * both failure methods.
     */
    public interface MonthGetOnLineCallBack {
        void getOnLineSuc(String qrString, String orderId);

        void getOnLineFail(String info);

        void onFailure(String code, String info);
    }

    public interface GetMyRewardInfoCallBack {
        void getMyRewardInfoSuc(MyRewardInfo myRewardInfo);

        void getMyRewardInfoFail(String info);
    }

    /**
     * 给保价单绑定一张货物的图片
     */
    public static void bindPicToValins(String expid, String url, MyHttpCallBack callBack) {
        String requestUrl = HttpConfig.host + HttpConfig.insurancePath;
        MyHttpParams param = new MyHttpParams();
        param.put("method", "uploadCargoPic");
        // The picture url is encoded with EncodeHelper. deleteBindValinsPic encodes relUrl the
        // same way for the same cargoPicUrl parameter.
        param.put("cargoPicUrl", EncodeHelper.encode(url));
        param.put("expid", expid);

        RxVolleyHttpHelper.get(requestUrl, param, callBack);
    }

    /**
     * 计算平台保费
     */
    public static void calcPlatformValins(String expid, String declareValue, CalcPlatformValinsCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.insurancePath;
        MyHttpParams param = new MyHttpParams();
        param.put("method", "updatetPremium");
        param.put("expid", expid);
        param.put("declareValue", declareValue);

        RxVolleyHttpHelper.get(url, param, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                // Builds the log record only when the callback asks for it. The current activity
                // and courier id are read at that moment, and the request url and its parameters
                // are recorded.
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, param.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject jo) {
                JSONObject dataJO = jo.optJSONObject("data");
                // A missing data object is a failure here, unlike getMyRewardInfo, which reports
                // an empty success.
                if (dataJO == null) {
                    callBack.calcPlatformValinsFail("没有数据");
                    return;
                }

                // The premium is passed on as the server's text, and an absent field gives "".
                String premium = dataJO.optString("premium");

                callBack.calcPlatformValinsSuc(premium);
            }

            @Override
            public void notSuc(String info) {
                callBack.calcPlatformValinsFail(info);
            }
        });
    }

    /**
     * 删除保价单绑定的图片
     */
    public static void deleteBindValinsPic(String expid, String relUrl, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.insurancePath;
        MyHttpParams param = new MyHttpParams();
        param.put("method", "deleteCargoPic");
        param.put("expid", expid);
        // Encoded as in bindPicToValins, so the value sent matches the form used when the picture
        // was bound.
        String encodeRelUrl = EncodeHelper.encode(relUrl);
        param.put("cargoPicUrl", encodeRelUrl);
        RxVolleyHttpHelper.get(url, param, callBack);
    }

    /**
     * 计算平台保费回调
     */
    public interface CalcPlatformValinsCallBack {
        void calcPlatformValinsSuc(String premium);

        void calcPlatformValinsFail(String info);
    }

    /**
     * 获取我的个性化配置信息
     */
    public static void getMineConfigure(GetMineConfigureCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams param = new MyHttpParams();
        param.put("method", "getmyconf");
        RxVolleyHttpHelper.post(url, param, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, param.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject jo) {
                JSONObject dataJO = jo.optJSONObject("data");
                // A missing data object is reported as a failure, and no MineConfigure is built.
                if (dataJO == null) {
                    callBack.getMineConfigureFail("没有数据");
                    return;
                }

                MineConfigure configure = new MineConfigure();
                // dispatchPage, kdrecNew and wishesSentStatus default to -1 when absent, so
                // callers can tell a missing value from 0. The other int fields fall back to 0 and
                // the strings to "".
                configure.dispatchPage = dataJO.optInt("dispatchPage", -1);
                configure.kdrec = dataJO.optString("kdrec");
                configure.mktName = dataJO.optString("mktName");
                configure.mktStatus = dataJO.optString("mktStatus");
                configure.needMktElec = dataJO.optString("needMktElec");
                configure.kdrecNew = dataJO.optInt("kdrecNew", -1);
                configure.wishesSentStatus = dataJO.optInt("wishesSentStatus", -1);
                configure.wishesSentPayed = dataJO.optString("wishesSentPayed");
                configure.wishesSentIncome = dataJO.optString("wishesSentIncome");
                configure.dispatchInviteActive = dataJO.optInt("dispatchInviteActive");
                configure.dispatchInviteCashback = dataJO.optString("dispatchInviteCashback");
                configure.dispatchInviteCashbackTodayCount = dataJO.optInt("dispatchInviteCashbackTodayCount");
                configure.dispatchInviteCashbackTotal = dataJO.optString("dispatchInviteCashbackTotal");
                configure.dispatchInviteCashbackWait = dataJO.optString("dispatchInviteCashbackWait");
                configure.menuConf = dataJO.optString("menuConf");
                callBack.getMineConfigureSuc(configure);
            }

            @Override
            public void notSuc(String info) {
                callBack.getMineConfigureFail(info);
            }
        });
    }

    /**
     * 获取更好寄件分享图片
     */
    public static void createBetterSendSharePic(CreateBetterSendSharePicCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.betterSendCreatePicPath;
        MyHttpParams param = new MyHttpParams();
        param.put("method", "createWishsentSharePic");
        RxVolleyHttpHelper.get(url, param, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, param.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject jo) {
                // data holds the picture url as a plain string. If it is absent, "" is passed to
                // the success callback.
                String picUrl = jo.optString("data");
                callBack.createBetterSendSharePicSuc(picUrl);
            }

            @Override
            public void notSuc(String info) {
                callBack.createBetterSendSharePicFail(info);
            }
        });
    }

    /**
     * A null argument is ignored, and any IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * 获取广告展示图
     *
     * @param pos      获得广告的位置
     * @param callBack 回调
     */
    public static void getBannerInfo2(String pos, GetBannerCallBack2 callBack) {
        // This call goes to p_host, while the other calls here use host.
        String url = HttpConfig.p_host + HttpConfig.splashPathNew;
        MyHttpParams param = new MyHttpParams();
        param.put("platform", "courier");
        param.put("os", "android");
        param.put("pos", pos);
        RxVolleyHttpHelper.get(url, param, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, param.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject jo) {
                JSONObject dataJO = jo.optJSONObject("data");
                if (dataJO == null) {
                    // A missing data object or an empty ad list goes to getBannerInfoFail with
                    // EMPTY_DATA. Callers compare info with that constant to tell "no ad" from a
                    // request error.
                    callBack.getBannerInfoFail(GetBannerCallBack2.EMPTY_DATA);
                    return;
                }

                List<AD> ads = ADSystem.Companion.mapToADList(dataJO.optJSONArray("list"));
                if (ads.isEmpty()) {
                    callBack.getBannerInfoFail(GetBannerCallBack2.EMPTY_DATA);
                    return;
                }
                // Only the first ad of the list is shown, and the rest are dropped.
                AD ad = ads.get(0);
                String description = ad.getDescription();
                String imgUrl = ad.getUrl();
                String _id = ad.get_id();
                String title = ad.getTitle();

                callBack.getBannerInfoSuc(description, imgUrl, _id, title);
            }

            @Override
            public void notSuc(String info) {
                callBack.getBannerInfoFail(info);
            }
        });
    }

    /**
     * EMPTY_DATA is the info string given to getBannerInfoFail when the reply carries no ad. It is
     * not a server message.
     */
    public interface GetBannerCallBack2 {
        String EMPTY_DATA = "EMPTY_DATA";

        void getBannerInfoSuc(String description, String img, String _id, String title);

        void getBannerInfoFail(String info);
    }

    /**
     * 获取我的个性化配置信息回调
     */
    public interface GetMineConfigureCallBack {
        void getMineConfigureSuc(MineConfigure configure);

        void getMineConfigureFail(String info);
    }

    /**
     * 获取分享更好寄件图片回调
     */
    public interface CreateBetterSendSharePicCallBack {
        void createBetterSendSharePicSuc(String picUrl);

        void createBetterSendSharePicFail(String info);
    }

}
