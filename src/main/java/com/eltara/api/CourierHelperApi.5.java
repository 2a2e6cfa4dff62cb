package com.eltara.api;

import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.GetNumberBackBean;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.api.ApiService;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.mine.bean.AutoPrintDetail;
import com.eltara.courier.mine.view.platformorders.PlatformOrderCheckInfo;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.EncodeHelper;
import com.eltara.util.StringUtils;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 取件员相关的接口
 */

@Deprecated
public class CourierHelperApi {


    public interface CheckPlatformOrderInfoCallBack {
        void checkPlatformOrderInfoSuc(PlatformOrderCheckInfo info);

        void checkPlatformOrderInfoFail(String error);
    }

    public interface OpenOrClosePlatformOrdersCallBack {
        void openOrClosePlatformOrdersSuc();

        void openOrClosePlatformOrdersFail(String error);
    }

    public interface SendMsgToSenderCallBack {
        void sendMsgToSenderSuc();

        void sendMsgToSenderFail(String error);
    }

    public interface DeleteMonthUnactiveCallBack {
        void deleteMonthUnactiveSuc();

        void deleteMonthUnactiveFail(String error);
    }

    /**
     * getNumberFail carries the server code, type and full JSON, not just the message, so callers
     * can branch on more than the text.
     */
    public interface GetNumberCallBack {
        void getNumberSuc(GetNumberBackBean bean);

        void getNumberFail(String code, String error, String type, JSONObject json);
    }

    public interface GetPackagePicCallBack {
        void getPackagePicSuc(ArrayList<String> picList);

        void getPackagePicFail(String error);
    }

    public interface GetPrintRangeCallBack {
        void getPrintRangeSuc(AutoPrintDetail printRange);

        void getPrintRangeFail(String error);
    }

    /**
     * Each status check ends in exactly one of these four methods: the three states from the
     * server, or getFail for a missing "data" object or any other failure code.
     */
    public interface GetAnYiDiStatusCallBack {
        void isAuthAndOpen();

        //认证了但是没开启
        void isAuthButNotOpen();

        //没开启，没认证
        void notAuthSureNotOpen();

        void getFail(String error);
    }

    public interface GetRealSettingTipsCallBack {
        void getFail(String error);

        void getWhatSupport(String support);
    }




    /**
     * 填写网点/渠道资料
     */
    public static void completeMarketInfo(String comcode, String mktName,
                                          String address, int visitTime,
                                          MyHttpCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.mktInfoPath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "supplementMktInfo");
        // kuaidicom is sent only when comcode has a value. Otherwise the key is omitted.
        if (StringUtils.hasValue(comcode)) {
            params.put("kuaidicom", comcode);
        }
        // The free-text fields go through EncodeHelper. visitTime and comcode are sent unchanged.
        params.put("mktName", EncodeHelper.encode(mktName));
        params.put("address", EncodeHelper.encode(address));
        params.put("visitTime", visitTime);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    /**
     *  得到安易递的开启情况：
     *
     *  1、认证了且开启（status 为 0）
     *  2、认证了未开启
     *  3、没认证也没开启（返回码 600）
     */
    public static void getAnYiDiStatus(final GetAnYiDiStatusCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "checkanyidiauth");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                // The log parameters are built when the callback asks for them, so the timestamp
                // and courier id reflect that moment. LoginData's current login data must be
                // non-null then, or this chain throws.
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                JSONObject object = json.optJSONObject("data");
                // A response without a "data" object is reported as a failure, not as either
                // status.
                if (object == null) {
                    callBack.getFail("\u6570\u636e\u5f02\u5e38");
                    return;
                }
                String status = object.optString("status");
                // Only the exact string "0" counts as open. Any other value goes to
                // isAuthButNotOpen, including a missing status, which optString returns as "".
                if (status.equals("0")) {
                    callBack.isAuthAndOpen();
                } else {
                    callBack.isAuthButNotOpen();
                }
            }

            @Override
            public void notSuc(String info) {
                // Code "600" is the only failure treated as a status (not authenticated). Every
                // other failure code reaches getFail with the server message.
                if (getCode().equals("600")) {
                    callBack.notAuthSureNotOpen();
                } else {
                    callBack.getFail(info);
                }
            }
        });

    }

    public static void changeAnYiDiStatus(boolean open, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "switchanyidi");
        // The flag is inverted: opening sends status 0 and closing sends 1. This matches
        // getAnYiDiStatus, where status "0" means open.
        params.put("status", !open ? 1 : 0);
        RxVolleyHttpHelper.post(url, params, callBack);
    }

    public static void anYiDiAuthAndOpen(String userName, String phone, String idCard, String courierCom, String netName, String netCode, MyHttpCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.employeePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "anyidiauth");
        // name and netName are always encoded. mobile, cardnum and kuaidicom are sent raw.
        params.put("name", EncodeHelper.encode(userName));
        params.put("mobile", phone);
        params.put("cardnum", idCard);
        params.put("kuaidicom", courierCom);
        params.put("netName", EncodeHelper.encode(netName));
        // netCode is optional and, unlike the other identifiers, encoded when present.
        if (StringUtils.hasValue(netCode)) {
            params.put("netCode", EncodeHelper.encode(netCode));
        }
        RxVolleyHttpHelper.post(url, params, callBack);
    }


    /**
     * 实名认证相关的信息获取
     */
    public static void getRealSettingTips(final GetRealSettingTipsCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "realnamesupport");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                // The supported options come back in the "message" field, not in a data object.
                callBack.getWhatSupport(json.optString("message"));
            }

            @Override
            public void notSuc(String info) {
                callBack.getFail(info);
            }
        });
    }



    /**
     * This overload always performs a non-passive check, so no popup key is sent.
     */
    public static void checkPlatformOrderInfo(CheckPlatformOrderInfoCallBack callBack) {
        checkPlatformOrderInfo(false, callBack);
    }

    /**
     * 监测平台单的信息
     */
    public static void checkPlatformOrderInfo(boolean passivePop, final CheckPlatformOrderInfoCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "kdreccheckV2");
        // The popup key is added only for passive checks. When passivePop is false it is absent,
        // not sent as false.
        if (passivePop) {
            params.put("popup", "popup");
        }
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack(false) {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                // The base handler runs before the result is built, in the same order as the
                // failure path below.
                super.suc(json);
                PlatformOrderCheckInfo info = new PlatformOrderCheckInfo();
                // optInt and optBoolean return 0 and false for missing keys. A sparse response
                // therefore produces zeros rather than a failure.
                info.alive = json.optInt("alive");
                info.allCount = json.optInt("allcount");
                info.minAllCount = json.optInt("minallcount");
                info.finishPct = json.optString("finishpct");
                info.minFinishPct = json.optString("minfinishpct");
                info.kdRec = json.optBoolean("kdrec");
                info.matchKDRec = json.optBoolean("matchkdrec");
                info.recCount = json.optInt("reccount");
                info.against = json.optInt("against");
                info.maxagainst = json.optInt("maxagainst");
                info.newmkt = json.optInt("newmkt");
                info.minexps = json.optInt("minexps");
                info.finishcount = json.optInt("finishcount");
                info.popup = json.optBoolean("popup");
                info.expcounts = json.optInt("expcounts");
                // The JSON key "expgotcounts" maps to pushGetCount. Keep the two names paired when
                // renaming either.
                info.pushGetCount = json.optInt("expgotcounts");
                callBack.checkPlatformOrderInfoSuc(info);

            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.checkPlatformOrderInfoFail(info);
            }
        });
    }

    /**
     * 开启或者关闭平台单
     */
    public static void openOrClosePlatformOrders(boolean open, final OpenOrClosePlatformOrdersCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "kdrecmodifyV2");
        // Platform orders use "1" to open and "2" to close, not 0 and 1 as the AnYiDi switch does.
        params.put("kdrec", open ? "1" : "2");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack(false) {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                callBack.openOrClosePlatformOrdersSuc();
            }

            @Override
            public void notSuc(String message) {
                super.notSuc(message);
                callBack.openOrClosePlatformOrdersFail(message);
            }
        });
    }

    /**
     * 取件给寄件人发短信
     */
    public static void sendMsgToSender(String expid, final SendMsgToSenderCallBack callBack) {
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "smsNotice");
        params.put("type", "1");
        params.put("expid", expid);
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do", params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                callBack.sendMsgToSenderSuc();
            }

            @Override
            public void notSuc(String message) {
                callBack.sendMsgToSenderFail(message);
            }
        });
    }

    /**
     * 删除不活跃的月结客户
     */
    public static void deleteMonthUnactive(String custId, final DeleteMonthUnactiveCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.monthpath;
        final MyHttpParams params = new MyHttpParams();
        // This request is a GET even though it deletes a customer. The id is sent as given.
        params.put("method", "delunactivecustomer");
        params.put("id", custId);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                callBack.deleteMonthUnactiveSuc();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callBack.deleteMonthUnactiveFail(info);
            }
        });
    }

    /**
     * 快递100获得单号
     */
    public static void getNumber(String serviceType, final String comcode, String destType, final GetNumberCallBack callback) {
        try {
            final String url = HttpConfig.host + HttpConfig.path;
            final MyHttpParams params = new MyHttpParams();
            params.put("method", "elecorderinfo");
            params.put("encrypt", "true");
            // URLEncoder.encode declares UnsupportedEncodingException, which is why this try block
            // exists. If it is thrown, no request is sent and neither callback method runs.
            // serviceType must be non-null, or encode throws before the request is built.
            params.put("servicetype", URLEncoder.encode(serviceType, "UTF-8"));
            params.put("kuaidicom", comcode);
            params.put("id", destType);

            RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
                @Override
                public UploadLogParamsData getUploadLogParams() {
                    return new UploadLogParamsData("",
                            System.currentTimeMillis(),
                            "I",
                            "",
                            "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                            "",
                            ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
                }

                @Override
                public void suc(JSONObject json) {
                    super.suc(json);
                    GetNumberBackBean bean = new GetNumberBackBean();
                    // comcode is copied from the request argument, not read from the response.
                    bean.comcode = comcode;
                    String bulkpen = json.optString("bulkpen");
                    // These four fields are forced to "" whenever StringUtils.noValue rejects
                    // them, so consumers always get a non-null string. destSortingCode and tips
                    // skip this step and keep optString's raw result.
                    bean.bulkpen = StringUtils.noValue(bulkpen) ? "" : bulkpen;
                    String pkgName = json.optString("pkgName");
                    bean.packageName = StringUtils.noValue(pkgName) ? "" : pkgName;
                    String destCode = json.optString("destCode");
                    bean.destCode = StringUtils.noValue(destCode) ? "" : destCode;
                    String orderNumber = json.optString("kuaidinum");
                    bean.expressNumber = StringUtils.noValue(orderNumber) ? "" : orderNumber;
                    // A missing "rest" key gives a leftCount of 0, which looks the same as a real
                    // zero.
                    bean.leftCount = json.optInt("rest");
                    bean.destSortingCode = json.optString("destSortingCode");
                    String childNum = json.optString("childNum");
                    if (StringUtils.hasValue(childNum)) {
                        // String.split drops trailing empty pieces. For example, "A1,A2,A3" gives
                        // 3 child numbers and "A1,A2," gives 2. When childNum has no value,
                        // childNums is not assigned and only the count is set to 0.
                        bean.childNums = childNum.split(",");
                        bean.childOrderCount = bean.childNums.length;
                    } else {
                        bean.childOrderCount = 0;
                    }
                    bean.tips = json.optString("tips");
                    callback.getNumberSuc(bean);
                }

                @Override
                public void notSuc(String info) {
                    super.notSuc(info);
                    callback.getNumberFail(
                            getCode(),
                            info,
                            getType(),
                            getJson()
                    );
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * 快递100获得单号 V2
     */
    public static void getNumberV2(String serviceType, final String comcode, String sendType, EleBillAccountSimpleData data, final GetNumberCallBack callback) {
        try {
            final String url = HttpConfig.host + HttpConfig.path;
            final MyHttpParams params = new MyHttpParams();
            params.put("method", "elecorderinfoV2");
            params.put("encrypt", "true");
            // Only servicetype is URL-encoded here. kuaidicom and id are passed as given.
            params.put("servicetype", URLEncoder.encode(serviceType, "UTF-8"));
            params.put("kuaidicom", comcode);
            params.put("id", sendType);

            // The account id and share id are sent only together, and only when an account is
            // supplied. With null data both keys are left out of the request.
            if(data!=null){
                params.put("elecAccountId", data.getId());
                params.put("shareId", data.getShareId());
            }

            RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
                @Override
                public UploadLogParamsData getUploadLogParams() {
                    return new UploadLogParamsData("",
                            System.currentTimeMillis(),
                            "I",
                            "",
                            "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                            "",
                            ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
                }

                @Override
                public void suc(JSONObject json) {
                    super.suc(json);
                    GetNumberBackBean bean = new GetNumberBackBean();
                    bean.comcode = comcode;
                    String bulkpen = json.optString("bulkpen");
                    bean.bulkpen = StringUtils.noValue(bulkpen) ? "" : bulkpen;
                    String pkgName = json.optString("pkgName");
                    bean.packageName = StringUtils.noValue(pkgName) ? "" : pkgName;
                    String destCode = json.optString("destCode");
                    bean.destCode = StringUtils.noValue(destCode) ? "" : destCode;
                    String orderNumber = json.optString("kuaidinum");
                    bean.expressNumber = StringUtils.noValue(orderNumber) ? "" : orderNumber;
                    bean.leftCount = json.optInt("rest");
                    bean.destSortingCode = json.optString("destSortingCode");
                    String childNum = json.optString("childNum");
                    if (StringUtils.hasValue(childNum)) {
                        bean.childNums = childNum.split(",");
                        bean.childOrderCount = bean.childNums.length;
                    } else {
                        bean.childOrderCount = 0;
                    }
                    bean.tips = json.optString("tips");
                    callback.getNumberSuc(bean);
                }

                @Override
                public void notSuc(String info) {
                    super.notSuc(info);
                    callback.getNumberFail(
                            getCode(),
                            info,
                            getType(),
                            getJson()
                    );
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取包裹的图片地址
     */
    public static void getPackagePic(String orderNum, final GetPackagePicCallBack callback) {
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "sentpic");
        params.put("opt", "get");
        params.put("expid", orderNum);
        params.put("type", "cargo");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do", params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                JSONArray data = json.optJSONArray("data");
                ArrayList<String> picList = new ArrayList<>();
                // A missing or empty "data" array is still a success and delivers an empty list,
                // so callers never get null.
                if (data == null || data.length() == 0) {
                    callback.getPackagePicSuc(picList);
                    return;
                }
                for (int i = 0; i < data.length(); i++) {
                    // Each entry is appended directly to the base URL with no separator added.
                    // Entries must therefore already be paths that join cleanly onto that base.
                    picList.add(ApiService.Companion_2.getHTTP_BASE_URL_C() + data.optString(i));
                }
                callback.getPackagePicSuc(picList);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callback.getPackagePicFail(info);
            }
        });
    }

    /**
     * 获得可以自动打印的范围
     */
    public static void getPrintRange(final GetPrintRangeCallBack callback) {
        // The print range comes from printBoxHost rather than the main host, and no method key is
        // added.
        String url = HttpConfig.printBoxHost + HttpConfig.getPrintRangePath;
        final MyHttpParams params = new MyHttpParams();
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("",
                        System.currentTimeMillis(),
                        "I",
                        "",
                        "\u5feb\u9012100\u6536\u4ef6\u7aef\u2014Android",
                        "",
                        ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

            @Override
            public void suc(JSONObject jsonSrc) {
                // Unlike most callers here, this one does not call super.suc before reading the
                // payload.
                JSONObject object = jsonSrc.optJSONObject("data");
                if (object == null) {
                    callback.getPrintRangeFail("\u6ca1\u6709\u6570\u636e");
                    return;
                }
                AutoPrintDetail detail = new AutoPrintDetail();
                detail.feeCustomer = object.optInt("feeCustomer");
                detail.freeCustomer = object.optInt("freeCustomer");
                JSONArray customers = object.optJSONArray("customers");
                // No customers is a success that carries only the fee and free counts. A missing
                // "data" object, by contrast, is a failure.
                if (customers == null || customers.length() == 0) {
                    callback.getPrintRangeSuc(detail);
                    return;
                }
                JSONObject customerJson;
                AutoPrintDetail.Customer customer;
                for (int i = 0; i < customers.length(); i++) {
                    // Each element of "customers" must be a JSON object. optJSONObject returns
                    // null for anything else, and the next line dereferences the result.
                    customerJson = customers.optJSONObject(i);
                    customer = new AutoPrintDetail.Customer();
                    customer.name = customerJson.optString("name");
                    customer.no = customerJson.optString("no");
                    customer.id = customerJson.optString("id");
                    customer.printtype = customerJson.optInt("printtype");
                    detail.customers.add(customer);
                }
                callback.getPrintRangeSuc(detail);


            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                callback.getPrintRangeFail(info);
            }
        });
    }
}
