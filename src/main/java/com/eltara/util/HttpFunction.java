/*
 * Runs the courier's order-list query, batch order fetch, order grab and station worker list
 * requests against HttpConfig endpoints through PrimaryHttpManager. The filtered getNewTasks
 * overload writes the three static filter fields and then hands off to the core overload. That
 * overload queues the request on ThreadPoolManager, reads those fields when the task actually
 * runs, and reports the outcome through HandleTask on that pool thread. getALot, robOrder and
 * getCourierList return only after their request finishes.
 */
package com.eltara.util;

import android.content.Context;
import android.os.Handler;

import com.eltara.constants.Constants;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.manager.PrimaryHttpManager;
import com.eltara.courier.pojo.login.LoginData;

import com.eltara.bean.CourierInfo;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.pojo.login.LoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class HttpFunction {
    /**
     * "未赋值" is the no-filter sentinel for all three filters. These static values stay in place
     * between calls and are shared by every caller, so a direct call to the seven-argument
     * getNewTasks reuses whatever filters were set last.
     */
    public static String filter_source = "未赋值";
    public static String filter_company = "未赋值";
    public static String filter_type = "未赋值";

    /**
     * The handler the screen hands in; removeCallback() drops it when the screen goes away.
     */
    private Handler handler;

    public HttpFunction(Context context, Handler handler) {
        this.handler = handler;
    }

    public void removeCallback() {
        handler = null;
    }

    /**
     * source, company and type must be non-null because equals is called on each. The value "全部"
     * clears that filter back to the sentinel. The call then always continues with isAll true, so
     * id has no effect on this path.
     */
    public static void getNewTasks(final String source, final String company, final String type, final int id, final String mobkwd, int begin, int limit
            , boolean is_time, final HandleTask cb) {
        if (!source.equals("全部")) {
            filter_source = source;
        } else {
            filter_source = "未赋值";
        }
        if (!company.equals("全部")) {
            filter_company = company;
        } else {
            filter_company = "未赋值";
        }
        if (!type.equals("全部")) {
            filter_type = type;
        } else {
            filter_type = "未赋值";
        }
        getNewTasks(id, mobkwd, begin, limit, is_time, cb, true);
    }

    /**
     * Returns at once, and every HandleTask method runs on the pool thread, so UI work must be
     * posted back by the caller. The filter fields are read inside run(), so a filter change made
     * before the task starts applies to it.
     */
    public static void getNewTasks(final int id, final String mobkwd, final int begin, final int limit, boolean is_time_limit, final HandleTask cb, final boolean isAll) {

        ThreadPoolManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "list");
                // With isAll, both flags are -1 and tabId is ALL, and the created-date window runs
                // from the getThirtyDayAgo_yyyyMMdd value to tomorrow. Without isAll, id 2 adds
                // ishistory=1, id 5 adds isprint=0, and any other id adds neither.
                if (isAll) {
                    params.put("ishistory", "-1");
                    params.put("isprint", "-1");
                    params.put("tabId", "ALL");
                    String tomorrow = SDFUtil.getTomorrow_yyyyMMdd();
                    String sevenDayAgo = SDFUtil.getThirtyDayAgo_yyyyMMdd();
                    ToggleLog.d("searchlimit", "tomorrow=" + tomorrow);
                    ToggleLog.d("searchlimit", "sevenDayAgo=" + sevenDayAgo);
                    params.put("tradecreatedStart", sevenDayAgo);
                    params.put("tradecreatedEnd", tomorrow);
                } else {
                    if (2 == id) {
                        params.put("ishistory", "1");
                    }
                    if (5 == id) {
                        params.put("isprint", "0");
                    }
                }
                params.put("uid", Constants.uid);
                params.put("beginrow", String.valueOf(begin));
                // If limit is zero or negative, no limit parameter is sent.
                if (limit > 0) {
                    params.put("limit", String.valueOf(limit));
                }

                if (is_time_limit) {
                    params.put("elastic", "1");
                }
                if (mobkwd != null) {
                    params.put("mobkwd", mobkwd);
                }
                // source, com and sentunit are sent only for filters that are not the sentinel.
                if (!filter_source.equals("未赋值")) {
                    params.put("source", filter_source);
                }
                if (!filter_company.equals("未赋值")) {
                    params.put("com", filter_company);
                }
                if (!filter_type.equals("未赋值")) {
                    params.put("sentunit", filter_type);
                }
                if (LoginData.hasNewVipEnable()) {
                    params.put("abilityName", "APPSEARCH");
                }
                // A 200 status goes to handleSuccess, 400 or 403 to handle403, and any other
                // status to handleDefault. A null or non-JSON body, a missing status, or an
                // exception thrown from handleSuccess itself all land in the catch and produce
                // handleError.
                String result = PrimaryHttpManager.doGet(HttpConfig.host + HttpConfig.expressPath, params);
                Timber.d("result=%s", result);
                try {
                    JSONObject jo = new JSONObject(result);
                    int status = jo.getInt("status");
                    if (status == 200) {
                        cb.handleSuccess(jo);
                    } else if (status == 403 || status == 400) {
                        cb.handle403();
                    } else {
                        cb.handleDefault();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cb.handleError();
                }
            }
        });
    }


    /**
     * Sends a blocking POST with method=batchgotexp in the query string and the ids passed through
     * unchanged. The raw response body is returned without being parsed.
     */
    public static String getALot(final String expids) {
        String path = HttpConfig.host + HttpConfig.path + "?method=batchgotexp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("isall", "false");
        params.put("ids", expids);
        params.put("exceptIds", "");
        return PrimaryHttpManager.doPost(path, params);
    }

    /**
     * 轮询获取有订单时回调
     */
    public interface HandleTask {
        /**
         * 事件
         *
         * @param jo
         */
        void handleSuccess(JSONObject jo);

        /**
         * 403token无效过期，重新登录
         */
        void handle403();

        /**
         * 异常
         */
        void handleError();

        /**
         * 默认
         */
        void handleDefault();
    }

    /**
     * ischange is sent as the text "true" or "false", and othercourierid is added only when
     * courierId is non-null. The raw body is returned after being logged.
     */
    private static String grab(String expid, boolean isChange, String courierId) {
        String param = HttpConfig.host + HttpConfig.path;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("method", "grab");
        paramsMap.put("expid", expid);
        paramsMap.put("ischange", isChange + "");
        if (courierId != null) {
            paramsMap.put("othercourierid", courierId);
        }
        String result = PrimaryHttpManager.doGet(param, paramsMap);
        Timber.d("result=%s", result);
        return result;
    }

    /**
     * 主动抢单
     *
     * @param expid
     * @return 服务端返回结果
     */
    public static String robOrder(String expid) {
        // Grabs the order for the current courier, with no change flag and no other courier id.
        return grab(expid, false, null);
    }


    /**
     * 员工列表接口: the workers of the courier's station ("courierlist"), blocking. Empty when the
     * request fails or the status is not "200". The entry of the logged-in courier also refreshes
     * the stored position, avatar and name.
     */
    public static List<CourierInfo> getCourierList() {
        LoginBean login = LoginData.getInstance().getLoginData();
        Map<String, String> params = new HashMap<>();
        params.put("method", "courierlist");
        // The token and courier id are read from the stored login at call time.
        params.put("token", login.getToken());
        params.put("courierid", "" + login.getCourierId());
        String ret = PrimaryHttpManager.doGet(HttpConfig.host + HttpConfig.employeePath, params);
        List<CourierInfo> list = new ArrayList<>();
        if (ret == null) return list;
        try {
            JSONObject jsObj = new JSONObject(ret);
            // optString turns a numeric 200 into "200", so the status passes whether the server
            // sends it as a number or as a string.
            if (!"200".equals(jsObj.optString("status"))) return list;
            JSONArray array = jsObj.optJSONArray("data");
            if (array == null) return list;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                CourierInfo info = new CourierInfo();
                info.setName(item.optString("name"));
                // optString yields "" for missing keys, so the CourierInfo string fields are empty
                // rather than null.
                info.id = item.optString("id");
                info.iconUrl = item.optString("img");
                info.courierId = item.optString("appId");
                info.setPhone(item.optString("workingmobile"));
                info.needmktelec = item.optString("needmktelec");
                info.cancelOrderStat = item.optString("cancelOrderStat");
                // lookgotwait is stored twice: as text here and via optInt below, where a missing
                // or non-numeric value becomes 0.
                info.seeNotRobOrder = item.optString("lookgotwait");
                // isManager is true only when position is exactly "MANAGER".
                info.isManager = "MANAGER".equals(item.optString("position"));
                info.auth = item.optBoolean("auth");
                info.cardnum = item.optString("cardnum");
                // The access item shows only when realNameTool is exactly "0".
                info.showAccessItem = "0".equals(item.optString("realNameTool"));
                info.setAssistantManager(item.optBoolean("assistantManager"));
                info.setLookGotWait(item.optInt("lookgotwait"));
                // appId is compared with the logged-in courier id as text. On a match, the stored
                // position, avatar, per-phone-and-host avatar preference and name are updated.
                // traceEntityName is then written as name_courierId using the name just set.
                if (info.courierId.equals(login.getCourierId() + "")) {
                    login.setPosition(item.optString("position"));
                    LoginData.getInstance().saveImg(info.iconUrl);
                    SharedPrefsUtil.putValue(BaseApplication.get(),
                            "head_url_" + login.getPhone() + "_" + HttpConfig.host, info.iconUrl);
                    login.setName(info.name);
                    SharedPrefsUtil.putValue(BaseApplication.get(), "traceEntityName",
                            login.getName() + "_" + login.getCourierId());
                }
                list.add(info);
            }
        } catch (JSONException e) {
            Timber.w(e, "courierlist reply");
        }
        return list;
    }

}
