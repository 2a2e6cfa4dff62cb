package cn.jiguang.analytics.android.api.aop;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import cn.jiguang.analytics.android.f.a.Logger;
import cn.jiguang.analytics.android.f.FragmentTracker;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

/**
 * DialogFragment that reports lifecycle and visibility changes to FragmentTracker. onResume,
 * onHiddenChanged and setUserVisibleHint are routed through AndroidAOP join points. The other
 * callbacks call the tracker directly.
 */
public class JDlgFragV4 extends DialogFragment {

    private static final String TAG = "JDlgFragV4";

    // Join points are created lazily and reused; names are resolved by the AOP runtime.
    private volatile AndroidAopJoinPoint onHiddenChanged$$1777c67ee47d15129639e342eebb03d2$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$ebc511354028c66b2d9399176c6b9fe3$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$1777c67ee47d15129639e342eebb03d2$$AndroidAOPField;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log(TAG, "onActivityCreated");
        // The returned instance is discarded, so this line only matters for whatever getInstance
        // does when called.
        FragmentTracker.getInstance();
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            // Double-checked lazy setup. The field is volatile and assigned only after every
            // setter below has run, so a thread that sees it non-null sees a fully configured join
            // point.
            if (onResume$$ebc511354028c66b2d9399176c6b9fe3$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$ebc511354028c66b2d9399176c6b9fe3$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("cn_jiguang_analytics_android_api_aop_JDlgFragV4$Invokedf76d73832c6503f5984d5a4ae1df9c3",
                                JDlgFragV4.class, "onResume", "onResume$$ebc511354028c66b2d9399176c6b9fe3$$AndroidAOP",
                                false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // onResume takes no arguments, which is why joinPointExecute below passes
                        // null instead of an argument array.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new JDlgFragV4$Invokedf76d73832c6503f5984d5a4ae1df9c3(), false);
                        // Publish last. Moving this above the setters would expose a half-built
                        // join point to other threads.
                        onResume$$ebc511354028c66b2d9399176c6b9fe3$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$ebc511354028c66b2d9399176c6b9fe3$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Checked throwables from the advice or the original body propagate unchanged, without
            // a throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Holds the original onResume body. It runs only when the join point calls it through the
     * matching Invoke class.
     */
    @AopKeep
    public final void onResume$$ebc511354028c66b2d9399176c6b9fe3$$AndroidAOP() {
        // The base fragment is resumed before the tracker is told about it.
        super.onResume();
        FragmentTracker.getInstance();
        FragmentTracker.onFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentTracker.getInstance();
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTracker.getInstance();
        FragmentTracker.onFragmentPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentTracker.getInstance();
        FragmentTracker.onFragmentStop(this);
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            if (onHiddenChanged$$1777c67ee47d15129639e342eebb03d2$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$1777c67ee47d15129639e342eebb03d2$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("cn_jiguang_analytics_android_api_aop_JDlgFragV4$Invoke76cdec7d300237739899d1efd909d9ae",
                                JDlgFragV4.class, "onHiddenChanged",
                                "onHiddenChanged$$1777c67ee47d15129639e342eebb03d2$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // Must match the single boxed boolean passed to joinPointExecute and
                        // unboxed at index 0 by the Invoke class.
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new JDlgFragV4$Invoke76cdec7d300237739899d1efd909d9ae(), false);
                        onHiddenChanged$$1777c67ee47d15129639e342eebb03d2$$AndroidAOPField = point;
                    }
                }
            }
            onHiddenChanged$$1777c67ee47d15129639e342eebb03d2$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$1777c67ee47d15129639e342eebb03d2$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.getInstance().onHiddenChanged(this, hidden);
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$1777c67ee47d15129639e342eebb03d2$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$1777c67ee47d15129639e342eebb03d2$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("cn_jiguang_analytics_android_api_aop_JDlgFragV4$Invokef1a203f1c2e51635f90a255c322c8b4a",
                                JDlgFragV4.class, "setUserVisibleHint",
                                "setUserVisibleHint$$1777c67ee47d15129639e342eebb03d2$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new JDlgFragV4$Invokef1a203f1c2e51635f90a255c322c8b4a(), false);
                        setUserVisibleHint$$1777c67ee47d15129639e342eebb03d2$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$1777c67ee47d15129639e342eebb03d2$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$1777c67ee47d15129639e342eebb03d2$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.getInstance().onUserVisibleHint(this, isVisibleToUser);
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and erased at run time, so this cast
        // never fails and the original throwable is thrown as is. The return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
