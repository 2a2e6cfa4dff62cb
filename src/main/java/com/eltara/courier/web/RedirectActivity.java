/*
 * An activity that shows a web page whose title and address both come from its launch intent. Page
 * loading and display are left to BaseWebViewActivity; this class only supplies the two values.
 * onResume is not run directly: it goes through a lazily built AndroidAOP join point. That join
 * point applies the MatchActLifecycle cut and then calls back into the superclass onResume.
 */
package com.eltara.courier.web;

import android.content.Intent;
import android.os.Bundle;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

import timber.log.Timber;

/**
 * 重定向页面
 */
public class RedirectActivity extends BaseWebViewActivity {
    /**
     * Built once, on the first onResume, and reused after that. It is volatile so the
     * double-checked locking below never sees a half-built point.
     */
    private volatile AndroidAopJoinPoint onResume$$392e819dbb2597622c4bac8392e7168b$$AndroidAOPField;

    @Override
    protected String getTitleText() {
        // Returns null when the launcher put no "title" extra.
        return getIntent().getStringExtra("title");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.e("onCreate");
    }

    @Override
    protected String getUrl() {
        // This is the page address the base class loads. It is null when the intent has no "url"
        // extra.
        return getIntent().getStringExtra("url");
    }

    private boolean backToOSHome() {
        return getIntent().getBooleanExtra("backToOSHome", false);
    }

    private void goToSystemHome() {
        try {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // onResume is routed through the AOP join point matched by MatchActLifecycle
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // The second null check inside the lock stops two threads from each building a point.
            if (onResume$$392e819dbb2597622c4bac8392e7168b$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$392e819dbb2597622c4bac8392e7168b$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_web_RedirectActivity$Invoke31ff625fd9f04fc24642ba0294a5a5ed",
                                RedirectActivity.class, "onResume",
                                "onResume$$392e819dbb2597622c4bac8392e7168b$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new RedirectActivity$Invoke31ff625fd9f04fc24642ba0294a5a5ed(), false);
                        onResume$$392e819dbb2597622c4bac8392e7168b$$AndroidAOPField = point;
                    }
                }
            }
            // Runs the matched cut. Through the Invoke adapter this ends in
            // onResume$$…$$AndroidAOP, so super.onResume only runs if the cut lets the call
            // proceed.
            onResume$$392e819dbb2597622c4bac8392e7168b$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Throws the original throwable unchanged, including checked ones that onResume cannot
            // declare.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$392e819dbb2597622c4bac8392e7168b$$AndroidAOP() {
        super.onResume();
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast compiles away. The
     * return type exists only so callers can write "throw rethrow$(…)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
