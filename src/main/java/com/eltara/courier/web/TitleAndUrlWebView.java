/*
 * A web page activity with a title and address from its intent, plus a JsBridge so the page can
 * take part in navigation. The static helpers build or start the activity with "title" and "url"
 * extras. onCreate exposes the bridge to the page's script. The top-left close, the in-app back
 * and the hardware back key each ask the page first, through the bridge. Only a true answer logs a
 * return-click analytics event and then leaves the page or the activity. onResume goes through the
 * same AndroidAOP join point pattern used by RedirectActivity.
 */
package com.eltara.courier.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.web.jsBridge.JsBridge;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TitleAndUrlWebView extends BaseWebViewActivity {
    /**
     * Null until onCreate runs, so close, back, trigger and onBackPressed all rely on onCreate
     * having completed.
     */
    protected JsBridge jsBridge;
    private volatile AndroidAopJoinPoint onResume$$1812f290651c600f213d3bc81c303286$$AndroidAOPField;

    /**
     * Builds the intent without starting it, so callers can add flags or start it for a result.
     */
    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, TitleAndUrlWebView.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    public static void open(Context context, String url) {
        open(context, null, url);
    }

    //activity 中调用webView
    public static void open(Activity ac, String url, int requestCode) {
        Intent intent = new Intent(ac, TitleAndUrlWebView.class);
        intent.putExtra("url", url);
        ac.startActivityForResult(intent, requestCode);
    }

    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, TitleAndUrlWebView.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on the base class having created mWebView during super.onCreate, which is
        // why it comes after that call.
        jsBridge = new JsBridge(this, mWebView);
        mWebView.addJavascriptInterface(jsBridge, "kdJsBridge");
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * Steps back through the WebView's own history first and finishes the activity only when there
     * is none.
     */
    protected void normalBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


    /**
     * The page decides through jsBridge.onClose. On true the activity finishes outright and skips
     * web history. On false nothing happens, so the page keeps control.
     */
    @Override
    protected void close() {
        jsBridge.onClose(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("id", "shoujianduan_web_page_return_click");
                    param.put("openid", LoginData.getInstance().getLoginData().getUserId() + "");
                    param.put("time", System.currentTimeMillis() + "");
                    param.put("url", getUrl());
                    JAnalyticsUtil.countEvent("shoujianduan_web_page_return_click", "shoujianduanH5", "点击左上角返回", param);
                    finish();
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Same flow as close, but a true answer calls normalBack, so web history is walked before the
     * activity ends.
     */
    protected void back() {
        jsBridge.onBack(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("id", "shoujianduan_web_page_return_click");
                    param.put("openid", LoginData.getInstance().getLoginData().getUserId() + "");
                    param.put("time", System.currentTimeMillis() + "");
                    param.put("url", getUrl());
                    JAnalyticsUtil.countEvent("shoujianduan_web_page_return_click", "shoujianduanH5", "点击左上角返回", param);
                    normalBack();
                }
                return Unit.INSTANCE;
            }
        });

    }

    /**
     * Calls the named page function through the bridge; the callback receives the page's reply as
     * a String.
     */
    protected void trigger(String functionName, Function1<String, Unit> callback) {
        jsBridge.trigger(functionName, callback);
    }

    protected void trigger(String functionName, Object params, Function1<String, Unit> callback) {
        jsBridge.trigger(functionName, params, callback);
    }

    //手机返回键调用
    @Override
    public void onBackPressed() {
        jsBridge.onBack(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("id", "shoujianduan_web_page_return_click");
                    param.put("openid", LoginData.getInstance().getLoginData().getUserId() + "");
                    param.put("time", System.currentTimeMillis() + "");
                    param.put("url", getUrl());
                    // Here, unlike in back(), an analytics failure is swallowed so that navigation
                    // still happens.
                    try {
                        JAnalyticsUtil.countEvent("shoujianduan_web_page_return_click", "shoujianduanH5", "点击左上角返回", param);
                    } catch (Exception e) {

                    }
                    normalBack();
                }
                return Unit.INSTANCE;
            }
        });

    }

    // onResume is routed through the AOP join point matched by MatchActLifecycle
    @Override
    @AopKeep
    protected void onResume() {
        // Uses the same lazy double-checked join point setup as RedirectActivity, with its own
        // cached field and Invoke adapter.
        try {
            if (onResume$$1812f290651c600f213d3bc81c303286$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$1812f290651c600f213d3bc81c303286$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_web_TitleAndUrlWebView$Invokeec785abeea1c4b01f062fff13a738daf",
                                TitleAndUrlWebView.class, "onResume",
                                "onResume$$1812f290651c600f213d3bc81c303286$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new TitleAndUrlWebView$Invokeec785abeea1c4b01f062fff13a738daf(), false);
                        onResume$$1812f290651c600f213d3bc81c303286$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$1812f290651c600f213d3bc81c303286$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$1812f290651c600f213d3bc81c303286$$AndroidAOP() {
        super.onResume();
    }

    /**
     * T is inferred as RuntimeException, letting checked throwables pass through onResume
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
