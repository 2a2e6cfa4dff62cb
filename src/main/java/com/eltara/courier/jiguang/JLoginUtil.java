/*
 * Runs a third-party login through JShare in two steps. First it removes any existing
 * authorization for the platform, and only when that completes does it request a new one. The
 * SDK's raw response is parsed into a Map and handed to LoginAuthCallback together with the
 * platform name.
 */
package com.eltara.courier.jiguang;

import android.app.Activity;
import android.widget.Toast;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 第三方平台登录帮助类
 */

public class JLoginUtil {
    /**
     * Errors and cancellation in the removal step only show a Toast; callback is not invoked in
     * those cases.
     */
    public static void LoginByThirdPlatform(final Activity context, final EPlatform ePlatform, final LoginAuthCallback callback) {
        JShareInterface.removeAuthorize(ePlatform.getName(), new AuthListener() {
            @Override
            public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {
                authorizeAction(ePlatform, callback);
            }

            @Override
            public void onError(Platform platform, int i, int errorCode, Throwable throwable) {
                Toast.makeText(context, "调起失败,请检查是否安装微信", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(context, "您已取消了授权", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Passes each outcome of authorize to callback, tagged with the platform's SDK name and the
     * SDK's action code i.
     */
    public static void authorizeAction(final EPlatform ePlatform, final LoginAuthCallback callback) {
        JShareInterface.authorize(ePlatform.getName(), new AuthListener() {
            @Override
            public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {
                Gson gson = new Gson();
                // The raw origin data is JSON parsed into an untyped Map; "isAuthorize" is then
                // set to "N" and overwrites any key of that name before the Map is passed on.
                Map data = gson.fromJson(baseResponseInfo.getOriginData(), Map.class);
                data.put("isAuthorize", "N");
                callback.onSuccess(ePlatform.getName(), i, data);
            }

            @Override
            public void onError(Platform platform, int i, int errorCode, Throwable throwable) {
                callback.onError(ePlatform.getName(), i, throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                callback.onCancel(ePlatform.getName(), i);
            }
        });
    }
}
