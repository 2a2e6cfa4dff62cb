/*
 * Base callback that parses an HTTP response body as JSON and routes it by its status field to
 * overridable no-op hooks. Status "200" goes to suc. Status "403" shows a logout toast and
 * broadcasts a logout when specialFor403 is set; otherwise it joins every other status in
 * normalHandle, which reports the message through notSuc and not200. Parse errors call jsonExc
 * then notSuc, and connection failures call fail then notSuc. When getUploadLogParams returns an
 * object, non-200 statuses and connection failures are also uploaded as log entries.
 */
package com.eltara.base;

import android.widget.Toast;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.log.UploadLogManager;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.util.BroadcastUtil;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpCallback;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHttpCallBack extends HttpCallback {
    private           String  method;
    /**
     * Defaults to true; only the boolean constructor can turn the special 403 path off.
     */
    private boolean specialFor403 = true;
    public  UploadLogParamsData logParams;

    public MyHttpCallBack() {
        method = "MyHttpCallBack";
        // getUploadLogParams is called from the constructor, so an override runs before the
        // subclass's own field initializers; the default returns null, which skips log uploads.
        logParams = getUploadLogParams();
        specialFor403 = true;
    }

    public MyHttpCallBack(boolean specialFor403) {
        method = "MyHttpCallBack";
        logParams = getUploadLogParams();
        this.specialFor403 = specialFor403;
    }

    protected UploadLogParamsData getUploadLogParams(){
        return null;
    }

    /**
     * This constructor leaves specialFor403 at its initializer value, true.
     */
    public MyHttpCallBack(String method) {
        this.method = method;
        logParams = getUploadLogParams();
    }

    // {  "status": "200", "message": "成功", "data": "" }
    private JSONObject json;
    /**
     * status and type stay null until a body has been parsed.
     */
    private String     status;
    private String     type;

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

    /**
     * 解释属性
     */
    protected String getByKey(String key) {
        // Valid only after onSuccess has parsed a body, since json is null before that; optString
        // returns an empty string for an absent key.
        return json.optString(key);
    }

    public String getStatus() {
        return status;
    }

    /**
     * 反射打印所有字段
     */
    protected void reflect() {
        // getClass gives the runtime class, so on a subclass this logs the subclass's declared
        // fields, not these.
        Field[] fields = getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            // 如果不设置可以访问，那么不能反射读取私有属性
            f.setAccessible(true);
            // 得到每个字段的名称
            String fName = f.getName();
            try {
                // f.get(this)得到这个字段的值
                Object val = f.get(this);
                String vStr = val == null ? "null" : val.toString();
                ToggleLog.d("reflect", "field[" + i + "] name=" + fName + ",value=" + vStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * HttpCallback Callback接口的onSuccess回调直接转换的字符串
     */
    @Override
    public void onSuccess(String t) {
        try {
            ToggleLog.d(method, "result=" + t);
            json = new JSONObject(t);

            // optString yields an empty string when the key is missing, so such a body falls
            // through to normalHandle.
            status = json.optString("status");
            type = json.optString("type");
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
            // jsonExc runs before notSuc, so notSuc sees every failure kind while jsonExc sees
            // only parse errors.
            jsonExc("json异常");
            notSuc("json异常");
        }
    }

    private void normalHandle(JSONObject json) {
        // Type "I" marks a server-reported error; the message joins status and message, e.g.
        // status 500 with message "busy" gives "errCode: 500 ; errMsg: busy".
        if(logParams!=null){
            logParams.setTime(System.currentTimeMillis());
            logParams.setType("I");
            String errMsg = "errCode: "+json.optString("status")+" ; errMsg: "+json.optString("message");
            logParams.setMessage(errMsg);
            UploadLogManager.Companion.getINSTANCE().uploadLog(logParams);
        }

        // message takes precedence over msg; with neither key present, both hooks get a fixed
        // fallback text.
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
        // Returns an empty string before any body has been parsed.
        return status == null ? "" : status;
    }

    public String getType() {
        return type;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // Here fail runs before notSuc, the reverse of the parse-error order.
        fail("连接失败");
        notSuc("连接失败");

        if(logParams!=null){
            logParams.setTime(System.currentTimeMillis());
            // Type "N" marks a connection failure, logged with the library's error number and
            // message.
            logParams.setType("N");
            String errMsg = "errCode: "+errorNo+" ; errMsg:"+strMsg;
            logParams.setMessage(errMsg);
            UploadLogManager.Companion.getINSTANCE().uploadLog(logParams);
        }

    }

    public void is403() {
        // Once the static flag is set, later 403s skip the toast but still send the logout
        // broadcast.
        if (!BaseApplication.alreadyShowLoginOutToast) {
            BaseApplication.alreadyShowLoginOutToast = true;
            Toast.makeText(BaseApplication.get(), "账户已退出，请重新登录。", Toast.LENGTH_SHORT).show();
        }
        BroadcastUtil.sendLogoutEvent();
    }

}
