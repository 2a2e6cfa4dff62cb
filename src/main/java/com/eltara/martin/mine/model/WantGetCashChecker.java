/*
 * Runs the checks before a cash withdrawal as a chain of two GET requests. The first reads the
 * auth flag from the courier info; only if it passes does the second check for a bound WeChat
 * account. A failed step opens the identity or WeChat guide screen, or shows a toast. Passing both
 * opens a withdrawal screen chosen by page. The context is held weakly and one progress dialog is
 * reused across steps, so wantGetCashCheck must run before any other method to set the context.
 */
package com.eltara.martin.mine.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.base.MyHttpCallBack;
import com.eltara.martin.mine.view.BindWeixinGuide;
import com.eltara.martin.mine.view.IdAndFaceCheckGuide;
import com.eltara.martin.mine.view.getcash.GetCashActivity;
import com.eltara.martin.mine.view.getcash.RealGetCashActivity;
import com.kymjs.rxvolley.client.HttpParams;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class WantGetCashChecker {
    public static final int PAGE_REWARD = 0;
    /**
     * Picks the screen opened after both checks pass; PAGE_REWARD is the default.
     */
    private int page;

    /**
     * Held weakly so a pending request does not keep the screen alive; every use returns early
     * once it has been cleared.
     */
    private WeakReference<Context> contextWeak;

    private ProgressDialog progressDialog;

    public WantGetCashChecker() {
        page = PAGE_REWARD;
    }

    public void wantGetCashCheck(Context context) {
        // Replaces any earlier context. Once created, progressDialog stays tied to the context it
        // was made with.
        contextWeak = new WeakReference<>(context);
        checkIfHasId();
    }

    /**
     * 检查是否绑定了身份证
     */
    private void checkIfHasId() {
        String[] keys = new String[]{"method"};
        String[] values = new String[]{"getcourierinfo"};

        // The dialog is shown before the request and hidden in both callbacks before any
        // branching.
        proShow("正在检查是否绑定身份证...");
        RxVolleyHttpHelper.veryEasyGet(keys, values, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {

                proHide();

                JSONArray array = data.optJSONArray("data");
                // A missing or empty data array shows an error toast and ends the chain.
                if (array == null || array.length() == 0) {
                    toast("检查是否绑定身份证失败，数据异常");
                } else {
                    JSONObject object = array.optJSONObject(0);
                    // optBoolean gives false when auth is absent, which sends the user to the
                    // identity guide.
                    boolean auth = object.optBoolean("auth");
                    if (!auth) {
                        toBindIdPage();
                    } else {
                        checkIfBind();
                    }
                }
            }

            @Override
            public void notSuc(String err) {
                proHide();

                toast("检查是否绑定身份证失败，" + err);
            }
        });
    }

    private void toBindIdPage() {
        Context context = contextWeak.get();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, IdAndFaceCheckGuide.class);
        context.startActivity(intent);
    }

    /**
     * 检查是否绑定微信
     */
    private void checkIfBind() {
        final HttpParams params = new HttpParams();
        params.put("method", "checkcashauth");
        proShow("正在检查是否绑定微信号...");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                proHide();

                JSONArray array = data.optJSONArray("data");
                // Here a missing or empty array means no binding and opens the WeChat guide,
                // whereas in the identity step it is an error.
                if (array == null || array.length() == 0) {
                    toBindWeiXin();
                } else {
                    // Only the first entry's nickName is used; it is passed on as the weixinName
                    // extra.
                    String weixinName = array.optJSONObject(0).optString("nickName");
                    checkIsOK(weixinName);
                }
            }

            @Override
            public void notSuc(String err) {
                proHide();
                toast("检查是否绑定失败，" + err);
            }
        });
    }

    private void checkIsOK(String wName) {
        Context context = contextWeak.get();
        if (context == null) {
            return;
        }
        // Example: with the default page 0, RealGetCashActivity opens with source 1. After
        // setPage(1), GetCashActivity opens without the source extra.
        if (page != PAGE_REWARD) {
            Intent intent = new Intent(context, GetCashActivity.class);
            intent.putExtra("weixinName", wName);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, RealGetCashActivity.class);
            intent.putExtra("source", 1);
            intent.putExtra("weixinName", wName);
            context.startActivity(intent);
        }
    }

    private void toBindWeiXin() {
        Context context = contextWeak.get();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BindWeixinGuide.class);
        context.startActivity(intent);
    }

    public void proShow(String hint) {
        Context context = contextWeak.get();
        if (context == null) {
            return;
        }

        // Created once and then reused; later calls only change the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(hint);
        progressDialog.show();
    }

    public void proHide() {
        // If the context has been cleared, the dialog is left as it is.
        Context context = contextWeak.get();
        if (context == null) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void toast(String warn) {
        Context context = contextWeak.get();
        if (context != null) {
            Toast.makeText(context, warn, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * checkIsOK reads page only at the end of the chain, so a value set before the second request
     * finishes still picks the target screen.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
