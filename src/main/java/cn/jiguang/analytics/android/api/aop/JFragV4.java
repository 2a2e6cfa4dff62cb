/*
 * Sends a fragment's lifecycle events to FragmentTracker, in the same way as JFragAx.
 * onHiddenChanged, onResume and setUserVisibleHint lazily build and cache one AndroidAopJoinPoint
 * each, under the fragment's own monitor, and then execute it with their arguments. When a join
 * point proceeds, its Invoke adapter calls the matching final $$AndroidAOP body, which calls super
 * and then the tracker. onPause and onStop call the tracker's static methods directly after super.
 */
package cn.jiguang.analytics.android.api.aop;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.jiguang.analytics.android.f.a.Logger;
import cn.jiguang.analytics.android.f.FragmentTracker;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

/**
 * Fragment whose onHiddenChanged, onResume and setUserVisibleHint pass through AOP join points
 * matched by MatchFragmentLifecycle before their bodies run. The other lifecycle callbacks call
 * FragmentTracker directly.
 */
public class JFragV4 extends Fragment {

    private static final String TAG = "JFragV4";
    /**
     * Holds the onHiddenChanged join point and stays null until the first call. It is volatile so
     * the point built inside the lock is fully visible to threads that read it without the lock.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOPField;
    /**
     * Lazily built, volatile join point for onResume.
     */
    private volatile AndroidAopJoinPoint onResume$$ff87850071bcb23b4f2abfa1c7e9016c$$AndroidAOPField;
    /**
     * Lazily built, volatile join point for setUserVisibleHint.
     */
    private volatile AndroidAopJoinPoint setUserVisibleHint$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOPField;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log(TAG,"onActivityCreated");

        FragmentTracker.getInstance();

    }

    // Routed through a lazily built AOP join point that calls the real body below.
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            // The first null check avoids locking on every call. The repeated check under
            // synchronized(this) ensures only one thread builds the point.
            if (onHiddenChanged$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOPField == null) {
                        // The first argument is the adapter's class name with the package dots as
                        // underscores. The remaining arguments identify the overridden method and
                        // the body the adapter calls.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("cn_jiguang_analytics_android_api_aop_JFragV4$Invoke7c1ec166c455f0f27ba0306473cf8325",
                                JFragV4.class, "onHiddenChanged",
                                "onHiddenChanged$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOP", false, this);
                        // Every join point in this class names the same single match class.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // Declares one boolean parameter, var0, and a void return, which must
                        // agree with the body and with the adapter's read of params[0].
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new JFragV4$Invoke7c1ec166c455f0f27ba0306473cf8325(), false);
                        // The field is published last, after configuration is complete, so an
                        // unlocked reader sees either null or a finished point.
                        onHiddenChanged$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOPField = point;
                    }
                }
            }
            // Boxes hidden into a one-element argument array that the adapter unboxes.
            onHiddenChanged$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            // rethrow$ lets a checked throwable leave this method unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Real onHiddenChanged body, reached only through the adapter. It is final so subclasses
     * cannot replace it; it runs super first, then reports this fragment and the flag.
     */
    @AopKeep
    public final void onHiddenChanged$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);

        FragmentTracker.getInstance().onHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        FragmentTracker.getInstance();
        // After super.onPause, pause is reported through a static call.
        FragmentTracker.onFragmentPause(this);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$ff87850071bcb23b4f2abfa1c7e9016c$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$ff87850071bcb23b4f2abfa1c7e9016c$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("cn_jiguang_analytics_android_api_aop_JFragV4$Invokefed71deee80baecc96f725f950386f91",
                                JFragV4.class, "onResume", "onResume$$ff87850071bcb23b4f2abfa1c7e9016c$$AndroidAOP",
                                false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // onResume takes no arguments, so the class and name arrays are empty and
                        // null args are executed below.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new JFragV4$Invokefed71deee80baecc96f725f950386f91(), false);
                        onResume$$ff87850071bcb23b4f2abfa1c7e9016c$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$ff87850071bcb23b4f2abfa1c7e9016c$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Real onResume body: super.onResume, then the static resume report.
     */
    @AopKeep
    public final void onResume$$ff87850071bcb23b4f2abfa1c7e9016c$$AndroidAOP() {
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
    public void onStop() {
        super.onStop();

        FragmentTracker.getInstance();
        // Stop is reported after super.onStop, like pause.
        FragmentTracker.onFragmentStop(this);
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // Same double-checked build, for setUserVisibleHint.
            if (setUserVisibleHint$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("cn_jiguang_analytics_android_api_aop_JFragV4$Invokebc08074d3105758082657779d0f9ecde",
                                JFragV4.class, "setUserVisibleHint",
                                "setUserVisibleHint$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new JFragV4$Invokebc08074d3105758082657779d0f9ecde(), false);
                        setUserVisibleHint$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOPField = point;
                    }
                }
            }
            // Boxes isVisibleToUser at index 0 for the adapter.
            setUserVisibleHint$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Real setUserVisibleHint body. It passes the flag and this fragment to the tracker after the
     * superclass has stored the hint.
     */
    @AopKeep
    public final void setUserVisibleHint$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        FragmentTracker.getInstance().onUserVisibleHint(this, isVisibleToUser);
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked and the original throwable is rethrown as
        // is. The RuntimeException return type exists only so callers can use "throw".
        throw (T) thrown;
    }

}
