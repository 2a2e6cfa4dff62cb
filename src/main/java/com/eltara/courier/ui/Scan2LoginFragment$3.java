/*
 * Click listener that asks the server to log in with the scanned code and then reports the outcome
 * on the fragment. onClick lazily builds an AndroidAOP join point matched against MatchOnClick and
 * routes each click through it to the body method. The body wraps mScanResult as {"uri": ...} and
 * posts it under the scan2login action. It then maps the reply's status either to popuBack or to a
 * message in mTvLoginTips.
 */
package com.eltara.courier.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.api.HttpParamsUtil;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.kymjs.rxvolley.client.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class Scan2LoginFragment$3 implements View.OnClickListener {
    private volatile AndroidAopJoinPoint onClick$$896310b530d44f6da817ef620d300ef5$$AndroidAOPField;
    final Scan2LoginFragment fragment;

    Scan2LoginFragment$3(final Scan2LoginFragment fragment) {
        this.fragment = fragment;
    }

    @AopKeep
    public final void onClick$$896310b530d44f6da817ef620d300ef5$$AndroidAOP(View v) {
        // If mScanResult is null, put removes the key and the request carries an empty object; the
        // catch only logs.
        JSONObject object = new JSONObject();
        try {
            object.put("uri", fragment.mScanResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyHttpParams myHttpParams = HttpParamsUtil.getHttpParams("scan2login", object);
        RxVolleyHttpHelper.post(HttpConfig.P_MOBILE_DO, myHttpParams, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // optString returns "" when status is absent and converts numbers to text, so
                    // {"status":200} also yields "200" and pops back.
                    String status = jsonObject.optString("status");
                    if ("200".equals(status)) {//web页面登录中
                        fragment.popuBack();
                    } else if ("10003".equals(status)) {//二维码已失效
                        fragment.mTvLoginTips.setText("登录失败：二维码已失效,请重新扫描");
                    } else if ("500".equals(status)) {//服务器错误
                        fragment.mTvLoginTips.setText("登录失败:服务器错误");
                    } else {//登录失败
                        fragment.mTvLoginTips.setText("登录失败\n");
                    }
                } catch (JSONException e) {
                    // A reply that isn't JSON is only logged and leaves the tips text as it was.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Request failures show a plain failure message whatever errorNo is.
                fragment.mTvLoginTips.setText("登录失败");
            }
        });
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Same once-only setup as the other listeners: the point is stored only after all its
            // setters have run.
            if (onClick$$896310b530d44f6da817ef620d300ef5$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$896310b530d44f6da817ef620d300ef5$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_Scan2LoginFragment$3$Invoke7c11b5b3503b094c109152720185202a",
                                Scan2LoginFragment$3.class, "onClick",
                                "onClick$$896310b530d44f6da817ef620d300ef5$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new Scan2LoginFragment$3$Invoke7c11b5b3503b094c109152720185202a(), false);
                        onClick$$896310b530d44f6da817ef620d300ef5$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$896310b530d44f6da817ef620d300ef5$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows through an unchecked, erased cast to T, so checked exceptions pass through
     * undeclared; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
