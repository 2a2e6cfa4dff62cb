/*
 * Hosts the certification flow in a single fragment container and shows the courier-certification
 * fragment when the activity is created. A Back press finishes the activity outright when the
 * container holds the range-setting fragment; otherwise the base class handles it. onResume does
 * not call super directly. It builds an AndroidAOP join point on first use and runs it. The real
 * super.onResume() sits in the renamed method, which the join point reaches through the
 * Invoke6fa66da58c961cce861496f43faa5366 adapter.
 */
package com.eltara.courier.ui.certify;

import android.os.Bundle;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.ui.certify.view.FragmentCourierCertify;
import com.eltara.courier.ui.certify.view.FragmentSetRange;

/**
 * 认证主页
 */
public class ActivityCertifyMain extends BaseFragmentActivity {

    FragmentCourierCertify mFragmentCourierCertify;
    /**
     * Built once on the first onResume and reused after that; volatile so the double-checked
     * creation publishes a fully set-up point to other threads.
     */
    private volatile AndroidAopJoinPoint onResume$$4211cce5f597da199286db754b57cb56$$AndroidAOPField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_container);

        // Looks up an instance already registered under this tag so it is reused; a new fragment
        // is made only when none is found.
        mFragmentCourierCertify = (FragmentCourierCertify) mFragmentManager.findFragmentByTag("FragmentCourierCertify");
        if (mFragmentCourierCertify == null) {
            mFragmentCourierCertify = new FragmentCourierCertify();
        }
        // Skips the add when the instance is already attached, so the container never receives it
        // twice.
        if (!mFragmentCourierCertify.isAdded()) {
            addFragmentWithNoAnim(mFragmentCourierCertify);
        }
    }

    @Override
    public void onBackPressed() {
        //如果是设置范围的Fragment
        if (mFragmentManager.findFragmentById(R.id.fragment_container) instanceof FragmentSetRange) {
            //直接finish
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // 首次调用时创建切点，之后复用
            if (onResume$$4211cce5f597da199286db754b57cb56$$AndroidAOPField == null) {
                synchronized (this) {
                    // The second null check under the lock stops two threads that both saw null
                    // from each building a point.
                    if (onResume$$4211cce5f597da199286db754b57cb56$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_ActivityCertifyMain$Invoke6fa66da58c961cce861496f43faa5366",
                                ActivityCertifyMain.class, "onResume",
                                "onResume$$4211cce5f597da199286db754b57cb56$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ActivityCertifyMain$Invoke6fa66da58c961cce861496f43faa5366(), false);
                        onResume$$4211cce5f597da199286db754b57cb56$$AndroidAOPField = point;
                    }
                }
            }
            // Runs with no arguments; super.onResume() is reached only through the adapter set
            // above calling the renamed method.
            onResume$$4211cce5f597da199286db754b57cb56$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$4211cce5f597da199286db754b57cb56$$AndroidAOP() {
        // Only place the base onResume runs, so removing it would skip the framework's resume
        // handling.
        super.onResume();
    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause; the
        // RuntimeException return type is never produced and only lets callers write throw.
        throw (T) thrown;
    }
}
