/*
 * Applies the same status routing as MyHttpCallBack on top of an OkHttp callback wrapper, but with
 * no log uploads. onSuccess parses the body and sends "200" to suc, sends "403" to is403 when
 * specialFor403 is set, and sends anything else to normalHandle. onFailure passes the IOException
 * message to notSuc and fail.
 */
package com.eltara.base;

import android.widget.Toast;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.old.OKHttpCallBackWrapper;
import com.eltara.util.BroadcastUtil;
import com.eltara.util.ToggleLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOKHttpCallBack extends OKHttpCallBackWrapper {
    /**
     * Fixed tag for the response log line in onSuccess.
     */
    private final String method = "MyOkHttpCallBack";

    private boolean specialFor403 = true;
    // {  "status": "200", "message": "成功", "data": "" }
    private JSONObject json;
    private String status;
    private String type;

    public MyOKHttpCallBack() {
        specialFor403 = true;
    }

    /**
     * @param specialFor403 是否特殊处理403,如果不处理,则和普通的错误提示一样处理
     */
    public MyOKHttpCallBack(boolean specialFor403) {
        this.specialFor403 = specialFor403;
    }


    public void suc(JSONObject j) {

    }

    public void notSuc(String info) {

    }

    public void jsonExc(String info) {

    }

    public void fail(String info) {

    }

    public void not200(String msg) {

    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // The order is notSuc then fail, the reverse of MyHttpCallBack.onFailure; the message is
        // null for an exception created without one.
        notSuc(e.getMessage());
        fail(e.getMessage());
    }

    /**
     * Reads the whole body and drops it; nothing here calls onSuccess, so the status hooks run
     * only when onSuccess is invoked with the body text.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // 读取并丢弃响应体
        response.body().string();

    }

    /**
     * HttpCallback Callback接口的onSuccess回调直接转换的字符串
     */
    @Override
    public void onSuccess(String t) {
        try {
            ToggleLog.d(method, "result=" + t);
            json = new JSONObject(t);

            status = json.optString("status");
            type = json.optString("type");
            // A missing status key gives an empty string, which lands in normalHandle.
            if ("200".equals(status)) {
                suc(json);
            } else if ("403".equals(json.optString("status"))) {
                if (specialFor403) {
                    is403();
                }else{
                    normalHandle(json);
                }
            } else {
                normalHandle(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse errors reach jsonExc and then notSuc.
            jsonExc("json异常");
            notSuc("json异常");
        }
    }

    private void normalHandle(JSONObject json) {
        // message wins over msg; without either key, both hooks get a fixed fallback text.
        if (json.has("message")) {
            String msg = json.optString("message");
            notSuc(msg);
            not200(msg);
        } else if (json.has("msg")) {
            String msg = json.optString("msg");
            notSuc(msg);
            not200(msg);
        } else {
            notSuc("原因不明");
            not200("原因不明");
        }
    }

    public String getCode() {
        return status == null ? "" : status;
    }

    public String getType() {
        return type;
    }

    public JSONObject getJson() {
        return json;
    }

    public void is403() {
        // The toast shows only while the shared static flag is unset, but every 403 sends the
        // logout broadcast.
        if (!BaseApplication.alreadyShowLoginOutToast) {
            BaseApplication.alreadyShowLoginOutToast = true;
            Toast.makeText(BaseApplication.get(), "账户已退出，请重新登录。", Toast.LENGTH_SHORT).show();
        }
        BroadcastUtil.sendLogoutEvent();
    }

}
