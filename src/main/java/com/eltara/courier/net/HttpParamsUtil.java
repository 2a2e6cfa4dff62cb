/*
 * Builds HTTP request parameters. The method name and the logged-in user's id go in as plain
 * parameters. The caller's JSON body is extended with app and device fields and added as one
 * string, under "reqparams" or "json".
 */
package com.eltara.courier.net;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.application.MyApplication;
import com.eltara.util.MobileInfos;

import org.json.JSONObject;

/**
 * Description: 暂时不要用这个类
 */

@Deprecated
public class HttpParamsUtil {

    /**
     * Defaults to sending the body under the "json" key.
     */
    public static MyHttpParams getHttpParams(String method,JSONObject jsonObject){
        return getHttpParams(method,jsonObject,false);
    }

    public static MyHttpParams getHttpParams(String method,JSONObject jsonObject,boolean isReqParams){
        MyHttpParams myHttpParams = new MyHttpParams();

        myHttpParams.put("method",method);
        myHttpParams.put("userid",LoginData.getInstance().getLoginData().getUserId());

        // A null body becomes an empty object, so the device fields are still sent.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        try {
            // These puts write into the caller's object, which keeps the added keys after the
            // call.
            jsonObject.put("appid", MobileInfos.getPackageName(MyApplication.getInstance()));
            jsonObject.put("versionCode", MobileInfos.getAppVersionCode(MyApplication.getInstance()));
            jsonObject.put("os_version", MobileInfos.getOSInfo());
            jsonObject.put("os_name", MobileInfos.getDeviceModel());
            jsonObject.put("tra", MobileInfos.getTra(MyApplication.getInstance()));

            String jsonStr = jsonObject.toString();
            if(isReqParams) {
                myHttpParams.put("reqparams", jsonStr);
            }else{
                myHttpParams.put("json", jsonStr);
            }
            myHttpParams.put("hash", "aaaaa");
        }catch (Exception e){
            e.printStackTrace();

        }

        return myHttpParams;
    }
}
