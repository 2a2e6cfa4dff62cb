/*
 * Keeps the current account's courier list in a static field. loadCourierList runs syncCourierList
 * on a pool thread. That call fetches the list over HTTP, parses the JSON into CourierInfo objects
 * and replaces the field in one assignment. Lookups by id scan whichever list is current and
 * return null, false or empty defaults before the first load finishes. While parsing, the entry
 * that matches the logged-in courier also updates LoginData and the stored head-image and trace
 * preferences.
 */
package com.eltara.courier.pojo.courier;

import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.manager.PrimaryHttpManager;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CourierListCache {
    /**
     * Null until the first sync completes. The whole list is replaced and never edited in place,
     * so a reader holding a reference keeps a consistent list.
     */
    public static List<CourierInfo> courierList;

    public static void loadCourierList() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CourierListCache.syncCourierList();
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        });
    }

    public static void syncCourierList() {
        courierList = getCourierList();
    }

    private static List<CourierInfo> getCourierList() {
        HashMap<String, String> params = new HashMap<>();
        // The params map is empty; the method selector travels in the query string.
        String url = HttpConfig.host + HttpConfig.employeePath + "?method=courierlist";
        String ret = PrimaryHttpManager.doGet(url, params);
        Timber.d("ret=%s", ret);
        List<CourierInfo> ret_list = new ArrayList<>();
        try {
            // The JSONException catch sits outside the loop, so an error at entry i returns the
            // entries parsed before it. For example, a bad third entry yields a list of two.
            JSONObject jsonObject = new JSONObject(ret);
            String status = jsonObject.optString("status");
            // Only a status string of exactly "200" produces entries; any other response yields an
            // empty list.
            if (status.equals("200")) {
                JSONArray data = jsonObject.optJSONArray("data");
                if(data!=null){
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        CourierInfo courier = new CourierInfo();
                        courier.name = obj.optString("name");
                        courier.id = obj.optString("id");
                        courier.iconUrl = obj.optString("img");
                        courier.courierId = obj.optString("appId");
                        courier.phone = obj.optString("workingmobile");
                        courier.needmktelec = obj.optString("needmktelec");
                        courier.cancelOrderStat = obj.optString("cancelOrderStat");
                        // Reads the "lookgotwait" key, the same key stored as an int in
                        // lookgotwait below, so both fields reflect one server value. optString
                        // gives "" for a missing key.
                        courier.seeNotRobOrder = obj.optString("lookgotwait");
                        // POSITION 对应 ACTIVITIST, SUPERVISOR, MANAGER
                        // 快递员、营业点的主账号、分营业点主账号
                        // 快递员不显示"查看自己抢单信息", isManager快递员或者营业点主账号
                        courier.isManager = "MANAGER".equals(obj.optString("position"));
                        courier.auth = obj.optBoolean("auth");
                        courier.cardnum = obj.optString("cardnum");
                        // True only when realNameTool is exactly "0"; a missing key gives "" and
                        // so false.
                        courier.showAccessItem = "0".equals(obj.optString("realNameTool")); // 开启双屏, 0 展示，1 不展示
                        courier.assistantManager = obj.optBoolean("assistantManager");
                        courier.lookgotwait = obj.optInt("lookgotwait");
                        courier.status = obj.optString("status");
                        courier.userId = obj.optString("userId");

                        // The logged-in courier id is concatenated with "" to compare it as a
                        // string. For the matching entry, name is set before the trace entity name
                        // is built as name_courierId, so that name reads the new value.
                        if(courier.courierId.equals(LoginData.getInstance().getLoginData().getCourierId()+"")) {
                            LoginData.getInstance().getLoginData().setPosition(obj.optString("position"));
                            LoginData.getInstance().saveImg(courier.iconUrl);
                            SharedPrefsUtil.putValue(BaseApplication.get(), "head_url_" + LoginData.getInstance().getLoginData().getPhone() + "_" + HttpConfig.host, courier.iconUrl);
                            LoginData.getInstance().getLoginData().setName(courier.name);
                            SharedPrefsUtil.putValue(BaseApplication.get(), "traceEntityName", LoginData.getInstance().getLoginData().getName() + "_" + LoginData.getInstance().getLoginData().getCourierId());
                        }
                        Timber.d("name=" + courier.name + "id=" + courier.id + "courierId=" + courier.courierId);
                        ret_list.add(courier);

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret_list;
    }

    public static String getCourierName(String id) {
        CourierInfo info = getCourierInfoById(id);
        return info == null ? "" : info.name;
    }

    public static boolean isStaff(String id) {
        CourierInfo info = getCourierInfoById(id);
        // An id that is not found gives false, so unknown couriers are not treated as staff.
        return info != null && !info.isManager;
    }

    public static String getSSOUserIdById(String id) {
        CourierInfo info = getCourierInfoById(id);
        return info == null ? "" : info.userId;
    }

    public static CourierInfo getCourierInfoById(String id) {
        // Blank ids return null without scanning.
        if (StringExtKt.isEmptyStrict(id)) {
            return null;
        }
        // Reads the field once, so a concurrent sync that swaps in a new list cannot change the
        // list mid-loop.
        List<CourierInfo> list = courierList;
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            CourierInfo info = list.get(i);
            // Matches on id, not courierId.
            if (info.id.equals(id)) {
                return info;
            }
        }
        return null;
    }
}
