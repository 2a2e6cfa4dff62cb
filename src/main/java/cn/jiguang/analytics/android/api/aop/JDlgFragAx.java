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
public class JDlgFragAx extends DialogFragment {

    private static final String TAG = "JDlgFragAx";

    // Join points are created lazily and reused; names are resolved by the AOP runtime.
    private volatile AndroidAopJoinPoint onHiddenChanged$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$bcd56b997eade34863c35764c75bae36$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOPField;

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
            if (onResume$$bcd56b997eade34863c35764c75bae36$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$bcd56b997eade34863c35764c75bae36$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("cn_jiguang_analytics_android_api_aop_JDlgFragAx$Invoke2bb3dee967cb36c0b3855167b5f8d4d9",
                                JDlgFragAx.class, "onResume", "onResume$$bcd56b997eade34863c35764c75bae36$$AndroidAOP",
                                false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // onResume takes no arguments, which is why joinPointExecute below passes
                        // null instead of an argument array.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new JDlgFragAx$Invoke2bb3dee967cb36c0b3855167b5f8d4d9(), false);
                        // Publish last. Moving this above the setters would expose a half-built
                        // join point to other threads.
                        onResume$$bcd56b997eade34863c35764c75bae36$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$bcd56b997eade34863c35764c75bae36$$AndroidAOPField.joinPointExecute(null, null);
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
    public final void onResume$$bcd56b997eade34863c35764c75bae36$$AndroidAOP() {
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
            if (onHiddenChanged$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("cn_jiguang_analytics_android_api_aop_JDlgFragAx$Invoke1bfd088a987b4b69758a5386513b454c",
                                JDlgFragAx.class, "onHiddenChanged",
                                "onHiddenChanged$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // Must match the single boxed boolean passed to joinPointExecute and
                        // unboxed at index 0 by the Invoke class.
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new JDlgFragAx$Invoke1bfd088a987b4b69758a5386513b454c(), false);
                        onHiddenChanged$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOPField = point;
                    }
                }
            }
            onHiddenChanged$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.getInstance().onHiddenChanged(this, hidden);
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("cn_jiguang_analytics_android_api_aop_JDlgFragAx$Invokef697f8a82e78643b6e6a22210ac97f99",
                                JDlgFragAx.class, "setUserVisibleHint",
                                "setUserVisibleHint$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new JDlgFragAx$Invokef697f8a82e78643b6e6a22210ac97f99(), false);
                        setUserVisibleHint$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOP(boolean isVisibleToUser) {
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
