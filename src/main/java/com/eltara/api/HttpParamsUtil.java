/*
 * Builds request parameters for a call. They hold the method name, the logged-in user's id as a
 * Long, and a JSON payload enriched with app and device details. The payload is sent under one of
 * two keys, together with a fixed hash entry.
 */
package com.eltara.api;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.AppInfo;

import org.json.JSONObject;

@Deprecated
public class HttpParamsUtil {
    public static MyHttpParams getHttpParams(String method, JSONObject jsonObject) {
        return getHttpParams(method, jsonObject, false);
    }

    public static MyHttpParams getHttpParams(String method, JSONObject jsonObject, boolean reqParamsKey) {
        MyHttpParams data = new MyHttpParams();
        data.put("method", method);
        data.put("userid", Long.valueOf(LoginData.getInstance().getLoginData().getUserId()));
        // A null payload becomes an empty object; a passed one is changed in place, so the caller
        // sees the added keys.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put("appid", AppInfo.getPackageName(BaseApplication.get()));
            jsonObject.put("versionCode", AppInfo.getAppVersionCode(BaseApplication.get()));
            jsonObject.put("os_version", AppInfo.getOSInfo());
            jsonObject.put("os_name", AppInfo.getDeviceModel());
            jsonObject.put("tra", AppInfo.getTra(BaseApplication.get()));
            String json = jsonObject.toString();
            if (reqParamsKey) {
                data.put("reqparams", json);
            } else {
                data.put("json", json);
            }
            data.put("hash", "aaaaa");
        } catch (Exception e) {
            // Reaching here returns data with only method and userid, without the payload or the
            // hash.
            e.printStackTrace();
        }
        return data;
    }
}
