/*
 * Runs the checks that come before a withdrawal: first fetches courier info to see whether
 * identity is verified, then checks whether a WeChat account is bound, then opens a withdrawal
 * screen. Each step is an HTTP call whose success callback starts the next, so a failed check
 * opens the matching guide screen and ends the chain. One ProgressDialog is shown around each
 * request. The context is held weakly, and once it is gone, dialogs, toasts and navigation are
 * skipped; setPage must come before wantGetCashCheck because page is read only at the end.
 */
package com.eltara.courier.mine.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.mine.view.getcash.GetCashActivity;
import com.eltara.courier.mine.view.getcash.RealGetCashActivity;
import com.eltara.courier.mine.view.guide.BindWeixinGuide;
import com.eltara.courier.user.setting.auth.IdAndFaceCheckGuide;
import com.kymjs.rxvolley.client.HttpParams;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class WantGetCashChecker {

    /**
     * The default page of 0 equals this value, so unless setPage sets another value the
     * RealGetCashActivity path is taken.
     */
    public static final int PAGE_REWARD = 0;

    private WeakReference<Context> contextWeak;
    private int page = 0;//提现来源
    private ProgressDialog progressDialog;

    /**
     * The context must be stored before checkIfHasId because its proShow reads contextWeak at
     * once.
     */
    public void wantGetCashCheck(Context context){
        this.contextWeak = new WeakReference<>(context);
        checkIfHasId();
    }

    /**
     * 检查是否绑定身份证
     */
    private void checkIfHasId(){
        String[] keys = new String[] {"method"};
        String[] values = new String[] {"getcourierinfo"};
        proShow("正在检查是否绑定身份证...");
        RxVolleyHttpHelper.veryEasyGet(keys, values, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                // Hiding first lets the next step's proShow reuse the same dialog with a new
                // message.
                proHide();
                JSONArray arr = json.optJSONArray("data");
                // A missing or empty data array counts as a failed check, not as an unverified
                // identity.
                if (arr == null || arr.length() == 0) {
                    WantGetCashChecker.this.toast("检查是否绑定身份证失败，数据异常");
                    return;
                }
                JSONObject obj = arr.optJSONObject(0);
                // A missing "auth" field reads as false and leads to the identity page.
                if(!obj.optBoolean("auth")){
                    toBindIdPage();
                }else{
                    checkIfBind();
                }
            }

            @Override
            public void notSuc(String info) {
                proHide();
                WantGetCashChecker.this.toast("检查是否绑定身份证失败，"+info);
            }
        });
    }

    /**
     * 跳转绑定身份证页
     */
    private void toBindIdPage(){
        Context context = contextWeak.get();
        if(context==null) return;
        Intent intent = new Intent(context, IdAndFaceCheckGuide.class);
        context.startActivity(intent);
    }

    private void checkIfBind() {
        HttpParams params = new HttpParams();
        params.put("method", "checkcashauth");
        proShow("正在检查是否绑定微信号...");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                proHide();
                JSONArray arr = json.optJSONArray("data");
                // A missing data array, or one without an object at index 0, means not bound.
                if (arr == null || arr.optJSONObject(0) == null) {//未绑定
                    toBindWeiXin();
                } else {//已绑定
                    JSONObject obj = arr.optJSONObject(0);
                    // A missing nickName is passed on as an empty string.
                    String weixinName = obj.optString("nickName");
                    checkIsOK(weixinName);
                }
            }

            @Override
            public void notSuc(String info) {
                proHide();
                WantGetCashChecker.this.toast("检查是否绑定失败，" + info);
            }
        });
    }

    private void toBindWeiXin() {
        Context context = contextWeak.get();
        if(context == null) return;
        Intent intent = new Intent(context, BindWeixinGuide.class);
        context.startActivity(intent);
    }

    private void checkIsOK(String weixinName) {
        Context context = contextWeak.get();
        if(context == null)return;

        // Any page other than PAGE_REWARD opens GetCashActivity; PAGE_REWARD opens
        // RealGetCashActivity with source 1.
        if(page != PAGE_REWARD){
            Intent intent = new Intent(context, GetCashActivity.class);
            intent.putExtra("weixinName", weixinName);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context, RealGetCashActivity.class);
            intent.putExtra("source", 1);
            intent.putExtra("weixinName", weixinName);
            context.startActivity(intent);
        }
    }

    public void proShow(String message){
        Context context = contextWeak.get();
        if(context == null)return;
        // The dialog is created once, bound to the context present at that call; later calls reuse
        // it and only change the message.
        if(progressDialog == null)progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void proHide(){
        Context context = contextWeak.get();
        if(context == null)return;
        // Dismissed only while showing, so a call after the dialog has closed does nothing.
        if(progressDialog != null && progressDialog.isShowing())progressDialog.dismiss();
    }

    public void toast(String message){
        Context context = contextWeak.get();
        if(context != null){
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void setPage(int page){
        this.page = page;
    }

}
