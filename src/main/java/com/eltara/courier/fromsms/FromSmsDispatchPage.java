/*
 * Takes an external link from the launching intent, saves its parameters and forwards to home or
 * login depending on login state. childCreateThing stores the save time, pass string and raw link
 * in shared preferences, builds the route bundle, navigates with ARouter and finishes. onResume
 * lazily builds one join point per page instance, and executing it reaches the nested invoker,
 * which calls the method that runs super.onResume.
 */
package com.eltara.courier.fromsms;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.UriParser;

import java.util.HashMap;
import java.util.Set;

/**
 * 外部链接进入的中转页面，保存链接参数后按登录状态跳转
 */
public class FromSmsDispatchPage extends TitleFragmentActivity {
    public static final String KEY_ACTION_SAVE_TIME = "actionSaveTime";
    public static final String KEY_PASS_STRING = "passString";
    public static final String KEY_PASS_URI_RAW = "passUriRaw";
    /**
     * Built on first resume and reused after that; volatile so the double-checked locking below
     * hands other threads a fully configured point.
     */
    private volatile AndroidAopJoinPoint onResume$$6aed6d18b80eaae3274ec17f9054957d$$AndroidAOPField;

    // 生命周期切面织入：onResume 经由切面调用原方法
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$6aed6d18b80eaae3274ec17f9054957d$$AndroidAOPField == null) {
                synchronized (this) {
                    // Checking again under the lock keeps a thread that waited from building a
                    // second point.
                    if (onResume$$6aed6d18b80eaae3274ec17f9054957d$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_fromsms_FromSmsDispatchPage$Invoke638ba198c0edbe696a6f5d0d0aa71f71",
                                FromSmsDispatchPage.class, "onResume",
                                "onResume$$6aed6d18b80eaae3274ec17f9054957d$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FromSmsDispatchPage$Invoke638ba198c0edbe696a6f5d0d0aa71f71(), false);
                        onResume$$6aed6d18b80eaae3274ec17f9054957d$$AndroidAOPField = point;
                    }
                }
            }
            // Hands control to the matched aspect, which reaches super.onResume only through the
            // invoker set above.
            onResume$$6aed6d18b80eaae3274ec17f9054957d$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$6aed6d18b80eaae3274ec17f9054957d$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Throws any Throwable, checked or not, unchanged; the generic cast is erased, and the
     * RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected int getContentLayoutId() {
        return -1;
    }

    @Override
    protected void childCreateThing() {
        boolean temp;
        Uri uri = getIntent().getData();
        boolean hasData = uri != null;
        Bundle bundle = new Bundle();
        if (hasData) {
            String passStr = UriParser.getPassStr(uri);
            // Saves the time in milliseconds, the pass string and the raw link before routing,
            // whether or not the user is logged in.
            SharedPrefsUtil.putValue(this, KEY_ACTION_SAVE_TIME, System.currentTimeMillis());
            SharedPrefsUtil.putValue(this, KEY_PASS_STRING, passStr);
            SharedPrefsUtil.putValue(this, KEY_PASS_URI_RAW, uri.toString());
            temp = LoginData.getInstance().isLoginIn();
            // The link's key-values are copied only when logged in; otherwise the bundle stays
            // empty for the login page.
            if (temp) {
                //当已登录时候，携带链接参数传递到首页
                HashMap<String, String> keyVals = UriParser.getKeyValues(uri);
                Set<String> keySet = keyVals.keySet();
                for (String key : keySet) {
                    String value = keyVals.get(key);
                    bundle.putString(key, value);
                }
            }
        } else {
            showToast("无数据");
        }
        // Login state is read again so routing also runs when the intent had no data, then with an
        // empty bundle.
        temp = LoginData.getInstance().isLoginIn();
        if (temp) {
            ARouter.getInstance().build("/app/home").with(bundle).navigation();
        } else {
            ARouter.getInstance().build("/login/login").with(bundle).navigation();
        }

        // Finishes right away so the dispatch page does not stay in the back stack.
        finish();
    }

    @Override
    protected void onClickNotBack(View v) {
    }

    @Override
    protected String getTitleText() {
        return "跳转中转页面";
    }

}
