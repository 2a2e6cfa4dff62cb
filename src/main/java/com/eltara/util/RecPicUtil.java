/*
 * Uploads a bitmap to the parsepic endpoint as the multipart field "file" using
 * PrimaryHttpManager.postPicAsync. The reply is handed back to RecoPicCallBack on the activity's
 * UI thread. A body that parses as a JSON object goes to callBack. A parse error goes to failure
 * with a fixed message, and a request failure passes the server's message to failure.
 */
package com.eltara.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.manager.HttpResponseCb;
import com.eltara.courier.base.api.manager.PrimaryHttpManager;
import com.eltara.courier.pojo.login.LoginData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 识别图片工具类
 */
public class RecPicUtil {
    public static void recoPic(final Bitmap bitmap, final Activity activity, final RecoPicCallBack callBack) {
        // The token is read from LoginData when the call is made and sent in the query string
        // together with the appid.
        String path = HttpConfig.VADD_XCX_DO + "?method=parsepic&" + "token=" + LoginData.getInstance().getLoginData().getToken() + "&appid=com.eltara.courier";
        HttpResponseCb cb = new HttpResponseCb() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The body is parsed before posting, so the UI-thread runnable receives either
                    // a finished JSONObject or the failure path.
                    final JSONObject jo = new JSONObject(response);
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    callBack.callBack(jo);
                                }
                            }
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    callBack.failure("识别失败");
                                }
                            }
                    );
                }
            }

            @Override
            public void onFail(final String errorMsg) {
                // Request errors are also posted to the UI thread, so both callback methods always
                // run there.
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                callBack.failure(errorMsg);
                            }
                        }
                );
            }
        };
        PrimaryHttpManager.postPicAsync(path, "file", bitmap, null, cb);
    }

    public interface RecoPicCallBack {
        void callBack(JSONObject json);

        void failure(String errorMsg);
    }
}
