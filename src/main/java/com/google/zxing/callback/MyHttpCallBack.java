/*
 * Turns RxVolley HTTP results into JSON outcomes. A body whose status field is "200" goes to suc.
 * Any other status goes to notSuc, not200 and errorInfo in that order. A parse error goes to
 * jsonExc then notSuc, and a connection failure goes to fail then notSuc. Every hook is empty, so
 * a subclass overrides only the ones it needs, and notSuc catches every unsuccessful path.
 */
package com.google.zxing.callback;

import android.util.Log;

import com.kymjs.rxvolley.client.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHttpCallBack extends HttpCallback{
    @Override
    public void onFailure(int i, String s) {
        fail("连接失败");
        notSuc("连接失败");
    }

    @Override
    public void onSuccess(String s) {
        try {
            Log.d("myhttpcallback","result="+s);
            JSONObject jsonObject = new JSONObject(s);
            String status = jsonObject.optString("status");
            // optString gives an empty string when status is missing, so a body without status is
            // treated as a failure rather than throwing.
            if(status.equals("200")){
                suc(jsonObject);
            }else{
                String message = jsonObject.optString("message");
                notSuc(message);
                not200(message);
                errorInfo(jsonObject.optString("status"),message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            jsonExc("json异常");
            notSuc("json异常");
        }
    }

    /**
     * 成功200
     */
    public void suc(JSONObject jsonObject){

    }

    /**
     * 不成功
     */
    public void notSuc(String msg){

    }

    /**
     * 连接失败
     */
    public void fail(String msg){

    }

    /**
     * json解析异常
     */
    public void jsonExc(String msg){

    }

    /**
     * 返回结果不是200
     */
    public void not200(String msg){

    }

    public void errorInfo(String status, String message) {
    }
}
