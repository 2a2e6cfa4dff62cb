package com.eltara.api;

import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.receive.widget.FilterData;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deprecated static wrappers around the courier HTTP endpoints. Each call builds its own params,
 * sends one request through RxVolleyHttpHelper and reports the outcome only through the given
 * callback.
 */
@Deprecated
public class CourierHelperApi {
    public interface GetSupportCompaniesCallBack {
        void oneCompany(String shortName, String comCode, String logoUrl);

        void manyCompany(List<String> logoUrls);

        void getSupportCompaniesFail(String data);
    }

    /**
     * Asks for the companies this market can send with. A null or empty "data" array is reported
     * as a failure, one entry gives its short name, code and logo, and several entries give logo
     * URLs only.
     */
    public static void getSupportCompanies(final GetSupportCompaniesCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.sentpath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "sentcom");
        params.put("mktid", LoginData.getInstance().getMktInfo().getId());
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                super.suc(result);
                JSONArray addExcRecordArray = result.optJSONArray("data");
                if (addExcRecordArray != null && addExcRecordArray.length() > 0) {
                    if (addExcRecordArray.length() == 1) {
                        String comCode = addExcRecordArray.optJSONObject(0).optString("kuaidiCom");
                        // Short name and logo come from the local database by company code, not
                        // from the response.
                        String shortName = DBHelper.getShortNameByComcode(CourierApplication.getInstance(), comCode);
                        String logoUrl = DBHelper.getLogoUrlByComcode(CourierApplication.getInstance(), comCode);
                        callBack.oneCompany(shortName, comCode, logoUrl);
                    } else {
                        List<String> logoUrls = new ArrayList<>();
                        for (int i = 0; i < addExcRecordArray.length(); i++) {
                            // at most five logos
                            if (i == 5) {
                                break;
                            }
                            String comCode = addExcRecordArray.optJSONObject(i).optString("kuaidiCom");
                            logoUrls.add(DBHelper.getLogoUrlByComcode(CourierApplication.getInstance(), comCode));
                        }
                        callBack.manyCompany(logoUrls);
                    }
                } else {
                    callBack.getSupportCompaniesFail("没有数据");
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.getSupportCompaniesFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                // Built on each call, so the timestamp and activity name are taken when the log
                // entry is made, not when the request was sent.
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    public interface GetPrintConcentrationCallBack {
        void getPrintConcentrationSuc(int printConcentration);

        void getPrintConcentrationFail(String data);
    }

    /**
     * Reads the print density of the box identified by sn, signing the request with ticket as
     * "upsign".
     */
    public static void getPrintConcentration(String sn, String ticket, final GetPrintConcentrationCallBack callBack) {
        final String url = HttpConfig.printBoxHost + HttpConfig.printConcentrationPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "get");
        params.put("siid", sn);
        params.put("upsign", ticket);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject result) {
                // optInt yields 0 both for a missing and for a non-numeric "message", so both
                // cases also end up at the default below.
                int printConcentration = result.optInt("message");
                // 0 means not set, fall back to the default level
                if (printConcentration == 0) {
                    printConcentration = 3;
                }
                callBack.getPrintConcentrationSuc(printConcentration);
            }

            @Override
            public void notSuc(String info) {
                callBack.getPrintConcentrationFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    /**
     * Unlike the other calls, the caller's callback is passed straight through. Its log params are
     * filled here instead of through getUploadLogParams.
     */
    public static void setPrintConcentration(String sn, String ticket, int printConcentration, MyHttpCallBack callBack) {
        final String url = HttpConfig.printBoxHost + HttpConfig.printConcentrationPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "set");
        params.put("siid", sn);
        params.put("upsign", ticket);
        // Every param must be put before the log data is taken below, or the logged query would
        // miss it.
        params.put("density", printConcentration);
        // With no logParams on the callback, the request still goes out but carries no target or
        // data for logging.
        if (callBack.logParams != null) {
            callBack.logParams.setTarget(url);
            callBack.logParams.setData(params.getUrlParams().toString());
        }
        RxVolleyHttpHelper.get(url, params, callBack);
    }


    public interface CheckIfHasOrderInConditionCallBack {
        void hasOrder(String hasOrderText, String storeStr);

        void noOrder();

        void checkFail(String data);

    }

    /**
     * Any success response means matching orders exist. The message and total are passed on as
     * text, unparsed.
     */
    public static void checkIfHasOrderInCondition(String expId, String exceptionType, final CheckIfHasOrderInConditionCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "addexcrecordcheck");
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("expid", expId);
            reqParams.put("type", exceptionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqparams", reqParams.toString());
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                String hasOrderText = result.optString("message");
                String storeStr = result.optString("total");
                callBack.hasOrder(hasOrderText, storeStr);
            }

            @Override
            public void notSuc(String info) {
                // Code "501" is the server's way of saying there is no order, so it is not treated
                // as an error.
                if (getCode().equals("501")) {
                    callBack.noOrder();
                } else {
                    callBack.checkFail(info);
                }
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    public interface CheckIfHasExclusiveAdvisorCallBack {
        void hasExclusiveAdvisor(String name, String phoneNum);

        void noExclusiveAdvisor();

        void checkFail(String data);
    }

    /**
     * hasExclusiveAdvisor is only called when both nickname and mobile have a value. A missing
     * "data" object or either blank field counts as no advisor.
     */
    public static void checkIfHasExclusiveAdvisor(final CheckIfHasExclusiveAdvisorCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "getExclusiveAdvisor");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if (data == null) {
                    callBack.noExclusiveAdvisor();
                } else {
                    final String name = data.optString("nickname");
                    final String phoneNum = data.optString("mobile");
                    if (StringUtils.noValue(name) || StringUtils.noValue(phoneNum)) {
                        callBack.noExclusiveAdvisor();
                    } else {
                        callBack.hasExclusiveAdvisor(name, phoneNum);
                    }
                }

            }

            @Override
            public void notSuc(String info) {
                callBack.checkFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    public interface AddExclusiveAdvisorCallBack {
        void addExclusiveAdvisorSuc(String name, String phoneNum);

        void addFail(String data);
    }

    /**
     * Binds the advisor for the given market code. Any success response counts as added, even
     * without usable advisor data.
     */
    public static void addExclusiveAdvisor(String mktCode, final AddExclusiveAdvisorCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "addExclusiveAdvisor");
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("code", mktCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("reqparams", reqParams.toString());
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if (data == null) {
                    // "未知" is shown for both name and phone when the server returns no advisor
                    // details.
                    callBack.addExclusiveAdvisorSuc("未知", "未知");
                } else {
                    final String name = data.optString("nickname");
                    final String phoneNum = data.optString("mobile");
                    if (StringUtils.noValue(name) || StringUtils.noValue(phoneNum)) {
                        callBack.addExclusiveAdvisorSuc("未知", "未知");

                    } else {
                        callBack.addExclusiveAdvisorSuc(name, phoneNum);
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.addFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    public interface checkIfEverGetPrinterCallBack {
        void notEverGetPrinter();
    }

    /**
     * Only a "501" failure reaches the callback. Success and every other failure are handled by
     * the base callback alone, so the caller hears nothing in those cases.
     */
    public static void checkIfEverGetPrinter(final checkIfEverGetPrinterCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "isjoinprintact");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                super.suc(result);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                if (getCode().equals("501")) {
                    //没有领取打印机
                    callBack.notEverGetPrinter();
                }
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    /**
     * couponId is sent as the "reportId" param of the payReport method.
     */
    public static void monthGetByCash(String couponId, MyHttpCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.monthpath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "payReport");
        params.put("reportId", couponId);
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public interface GetCourierListCallBack {
        void getCourierListSuc();

        void getCourierListFail(String data);
    }

    /**
     * Loads the staff list into CourierListCache and also refreshes the logged-in courier's own
     * login data from the matching entry.
     */
    public static void getCourierList(final GetCourierListCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.employeePath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "courierlist");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                ArrayList<CourierInfo> companyList = new ArrayList<>();
                JSONArray data = result.optJSONArray("data");
                // An empty array still counts as success and replaces the cache with an empty
                // list. Only a missing array fails, and then the cache is left as it was.
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject = data.optJSONObject(i);
                        CourierInfo twoItemData = new CourierInfo();
                        twoItemData.name = jsonObject.optString("name");
                        twoItemData.id = jsonObject.optString("id");
                        twoItemData.iconUrl = jsonObject.optString("img");
                        twoItemData.courierId = jsonObject.optString("appId");
                        twoItemData.phone = jsonObject.optString("workingmobile");
                        twoItemData.needmktelec = jsonObject.optString("needmktelec");
                        twoItemData.cancelOrderStat = jsonObject.optString("cancelOrderStat");
                        //是否有店长权限
                        twoItemData.isManager = "MANAGER".equals(jsonObject.optString("position"));
                        twoItemData.auth = jsonObject.optBoolean("auth");
                        twoItemData.cardnum = jsonObject.optString("cardnum");
                        // The access item is shown only when realNameTool is exactly "0".
                        twoItemData.showAccessItem = "0".equals(jsonObject.optString("realNameTool"));
                        //是否有副店长权限
                        twoItemData.assistantManager = jsonObject.optBoolean("assistantManager");
                        twoItemData.lookgotwait = jsonObject.optInt("lookgotwait");
                        twoItemData.status = jsonObject.optString("status");
                        // the entry of the logged-in courier updates the local login data
                        if (twoItemData.courierId.equals(LoginData.getInstance().getLoginData().getCourierId() + "")) {
                            LoginData.getInstance().getLoginData().setPosition(jsonObject.optString("position"));
                            LoginData.getInstance().saveImg(twoItemData.iconUrl);
                            // The head image is cached per phone number and host, e.g.
                            // "head_url_<phone>_<host>", so different accounts and servers keep
                            // separate images.
                            SharedPrefsUtil.putValue(CourierApplication.getInstance(), "head_url_" + LoginData.getInstance().getLoginData().getPhone() + "_" + HttpConfig.host, twoItemData.iconUrl);

                            // The name must be set before the next line, which reads it back to
                            // build the "<name>_<courierId>" trace entity name.
                            LoginData.getInstance().getLoginData().setName(twoItemData.name);
                            SharedPrefsUtil.putValue(CourierApplication.getInstance(), "traceEntityName", LoginData.getInstance().getLoginData().getName() + "_" + LoginData.getInstance().getLoginData().getCourierId());
                        }
                        ToggleLog.d("courierlist", "name=" + twoItemData.name + "id=" + twoItemData.id + "courierId=" + twoItemData.courierId);
                        companyList.add(twoItemData);
                    }
                    // The cache is replaced with a new list only after every entry has been
                    // parsed.
                    CourierListCache.courierList = companyList;
                    callBack.getCourierListSuc();
                } else {
                    callBack.getCourierListFail("没有数据");
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.getCourierListFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    /**
     * index selects the order list and tabPosition is read only for index 1. An index or tab
     * outside the cases below adds no tab param and sends only paging and filters.
     */
    public static void getOrderList(int index, int tabPosition, int beginrow, int limit, FilterData filterData, MyHttpCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.expressPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "list");
        // When the new VIP feature is enabled, the list is requested with the three-month ability.
        if (LoginData.hasNewVipEnable()) {
            params.put("abilityName", "APPLIST3MONTH");
        }
        switch (index) {
            case 1:
                switch (tabPosition){
                    // Tabs 0 to 3 map in order to PAYBUILDWAIT, WAITUSERPAY, PAYED and SENTFINISH.
                    case 0:
                        params.put("tabIdV2", "PAYBUILDWAIT");
                        break;
                    case 1:
                        params.put("tabIdV2", "WAITUSERPAY");
                        break;
                    case 2:
                        params.put("tabIdV2", "PAYED");
                        break;
                    case 3:
                        params.put("tabIdV2", "SENTFINISH");
                        break;
                }
                break;
            // The history lists send "ishistory" = "1", and all but index 2 narrow the list
            // further with the older "tabId" key instead of "tabIdV2".
            case 2:
                params.put("ishistory", "1");
                break;
            case 5:
                params.put("tabIdV2", "GOTWAIT");
                break;
            case 6:
                params.put("ishistory", "1");
                params.put("tabId", "INPUTWAIT");
                break;
            case 7:
                params.put("ishistory", "1");
                params.put("tabId", "OUTPUTWAIT");
                break;
            case 9:
                params.put("ishistory", "1");
                params.put("tabId", "UNKNOWN");
                break;
            case 10:
                params.put("ishistory", "1");
                params.put("tabId", "STAMPINPUTWAIT");
                break;
            case 11:
                params.put("tabIdV2", "PAYWAIT");
                break;
        }
        // Paging is sent for every index, e.g. beginrow 20 with limit 20 asks for the third page
        // of twenty.
        params.put("beginrow", beginrow);
        params.put("limit", limit);
        // Filters are sent only when filterData reports it has some. Each null field is left out
        // instead of being sent empty.
        if (filterData != null && filterData.checkHasFilterData()) {
            if (filterData.getPrintStatus() != null) {
                params.put("printStatus", filterData.getPrintStatus());
            }
            if (filterData.getPayment() != null) {
                params.put("payment", filterData.getPayment());
            }
            if (filterData.getStartDate() != null) {
                params.put("startDate", filterData.getStartDate());
            }
            if (filterData.getEndDate() != null) {
                params.put("endDate", filterData.getEndDate());
            }
            if (filterData.getMobkwd() != null) {
                params.put("mobkwd", filterData.getMobkwd());
            }
            if (filterData.getEmployee() != null) {
                // The chosen employee is sent by id as "gotcourier".
                params.put("gotcourier", filterData.getEmployee().getId());
            }
            if (filterData.getAcceptStatus() != null) {
                params.put("gotExp", filterData.getAcceptStatus());
            }

            if (filterData.getExpressStatus() != null) {
                params.put("transStatus", filterData.getExpressStatus());
            }
        }
        RxVolleyHttpHelper.get(url, params, callBack);
    }

    public interface FindOrderInfoByExpidCallBack {
        void findOrderInfoByExpidSuc(String dataJson);

        void findOrderInfoByExpidFail(String data);
    }

    /**
     * The method name is put in the URL query, and the plain HttpParams carry only "reqparams".
     */
    public static void findOrderInfoByExpidNew(String expId, final FindOrderInfoByExpidCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.expressPath + "?method=findbyid";
        final HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqparams", jsonObject.toString());
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                try {
                    ToggleLog.d("findById", "result=" + result.toString());
                    // Only the first order in "data" is passed on. A missing or empty array throws
                    // here and is reported as "数据异常" by the catch below.
                    String orderJson = result.optJSONArray("data").optJSONObject(0).toString();
                    callBack.findOrderInfoByExpidSuc(orderJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.findOrderInfoByExpidFail("数据异常");
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.findOrderInfoByExpidFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }

    /**
     * Same as the overload above, but with isElastic true it adds "elastic" = "1". With false the
     * request is identical.
     */
    public static void findOrderInfoByExpidNew(String expId, boolean isElastic, final FindOrderInfoByExpidCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.expressPath + "?method=findbyid";
        final HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("expid", expId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("reqparams", jsonObject.toString());
        if (isElastic) {
            params.put("elastic", "1");
        }
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                try {
                    ToggleLog.d("findById", "result=" + result.toString());
                    String orderJson = result.optJSONArray("data").optJSONObject(0).toString();
                    callBack.findOrderInfoByExpidSuc(orderJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.findOrderInfoByExpidFail("数据异常");
                }
            }

            @Override
            public void notSuc(String info) {
                callBack.findOrderInfoByExpidFail(info);
            }

            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "DemoCourierApp—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), url, params.getUrlParams().toString());
            }

        });
    }


    /**
     * Sends a payPush request for the given expid. The result goes to the caller's callback
     * unchanged.
     */
    public static void pressMoney(String expId, MyHttpCallBack callBack) {
        final String url = HttpConfig.host + HttpConfig.expressPath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "payPush");
        params.put("expid", expId);
        RxVolleyHttpHelper.get(url, params, callBack);
    }


}
