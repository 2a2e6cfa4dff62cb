/*
 * Reports a list fragment's lifecycle to FragmentTracker. onHiddenChanged, onResume and
 * setUserVisibleHint each build one AndroidAopJoinPoint per instance on first use, cache it in a
 * volatile field, and pass it the boxed call arguments. Each join point is given a
 * JListFragV4$Invoke… adapter that calls the matching $$AndroidAOP method, which calls super and
 * then the tracker. The other callbacks call super and then FragmentTracker directly, and
 * throwables on the join-point path are rethrown unchanged through rethrow$.
 */
package cn.jiguang.analytics.android.api.aop;

import android.os.Bundle;

import androidx.fragment.app.ListFragment;

import cn.jiguang.analytics.android.f.a.Logger;
import cn.jiguang.analytics.android.f.FragmentTracker;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

/**
 * ListFragment whose onHiddenChanged, onResume and setUserVisibleHint go through AndroidAOP join
 * points, while the other callbacks call super and then FragmentTracker directly.
 */
public class JListFragV4 extends ListFragment {
    private final static String TAG = "JListFragV4";
    /**
     * Cached join points, one per intercepted callback, are null until the first call and reused
     * after it. volatile makes a join point published inside the synchronized block visible to
     * threads that read the field without the lock.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$ee65f9f8d120e5479c12ed70898f0255$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOPField;

    public JListFragV4() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log(TAG, "onActivityCreated");
        FragmentTracker.getInstance();
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean params) {
        try {
            // Double-checked locking keeps later calls lock-free through the outer test. The inner
            // test stops two threads that both saw null from building two join points.
            if(this.onHiddenChanged$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOPField == null) {
                synchronized(this) {
                    if(this.onHiddenChanged$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOPField == null) {
                        // The first string is the adapter's class name with the package dots
                        // turned into underscores, and the fourth names the $$AndroidAOP method
                        // below; keep both in step with those if either is renamed.
                        AndroidAopJoinPoint aopJoinPoint = new AndroidAopJoinPoint("cn_jiguang_analytics_android_api_aop_JListFragV4$Invoke6cd22544592cecfdeaa2a7c4aad7ff70", JListFragV4.class, "onHiddenChanged", "onHiddenChanged$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOP", false, this);
                        // All three intercepted callbacks set the same cut-match class name.
                        aopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // The signature metadata describes one boolean parameter named var0 and a
                        // void return, which matches onHiddenChanged(boolean).
                        aopJoinPoint.setArgClasses(new Class[]{Boolean.TYPE});
                        aopJoinPoint.setParamNames(new String[]{"var0"});
                        aopJoinPoint.setReturnClass(Void.TYPE);
                        // The adapter is the only route to the $$AndroidAOP method, because this
                        // class never calls that method directly.
                        aopJoinPoint.setInvokeMethod(new JListFragV4$Invoke6cd22544592cecfdeaa2a7c4aad7ff70(), false);
                        // The field is assigned last, after every setter, so a thread that sees it
                        // non-null never gets a partly configured join point.
                        this.onHiddenChanged$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOPField = aopJoinPoint;
                    }
                }
            }

            // The flag is boxed into a one-element array, and the adapter reads it back from index
            // 0.
            this.onHiddenChanged$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(params)}, (Object)null);
        } catch (Throwable thrown) {
            // rethrow$ always throws, so this throw only satisfies the compiler; checked
            // exceptions leave unwrapped.
            throw rethrow$(thrown);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOP(boolean params) {
        // This is the body reached through the join point: super runs first, then the tracker gets
        // the same hidden flag.
        super.onHiddenChanged(params);
        FragmentTracker.getInstance().onHiddenChanged(this, params);
    }

    @Override
    public void onPause() {
        // Pause, resume and stop are reported through static FragmentTracker methods, each after
        // the super call.
        super.onPause();
        FragmentTracker.getInstance();
        FragmentTracker.onFragmentPause(this);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if(this.onResume$$ee65f9f8d120e5479c12ed70898f0255$$AndroidAOPField == null) {
                synchronized(this) {
                    if(this.onResume$$ee65f9f8d120e5479c12ed70898f0255$$AndroidAOPField == null) {
                        AndroidAopJoinPoint aopJoinPoint = new AndroidAopJoinPoint("cn_jiguang_analytics_android_api_aop_JListFragV4$Invokeefd4ad80683ade928b53a5eb4bdda0ea", JListFragV4.class, "onResume", "onResume$$ee65f9f8d120e5479c12ed70898f0255$$AndroidAOP", false, this);
                        aopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        aopJoinPoint.setArgClasses(new Class[0]);
                        aopJoinPoint.setParamNames(new String[0]);
                        aopJoinPoint.setReturnClass(Void.TYPE);
                        aopJoinPoint.setInvokeMethod(new JListFragV4$Invokeefd4ad80683ade928b53a5eb4bdda0ea(), false);
                        this.onResume$$ee65f9f8d120e5479c12ed70898f0255$$AndroidAOPField = aopJoinPoint;
                    }
                }
            }

            // The arguments are null because onResume has no parameters and its adapter ignores
            // args.
            this.onResume$$ee65f9f8d120e5479c12ed70898f0255$$AndroidAOPField.joinPointExecute(null, (Object)null);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @AopKeep
    public final void onResume$$ee65f9f8d120e5479c12ed70898f0255$$AndroidAOP() {
        // Resume is recorded only after super.onResume() returns.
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
        FragmentTracker.onFragmentStop(this);
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean params) {
        try {
            if(this.setUserVisibleHint$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOPField == null) {
                synchronized(this) {
                    if(this.setUserVisibleHint$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOPField == null) {
                        AndroidAopJoinPoint aopJoinPoint = new AndroidAopJoinPoint("cn_jiguang_analytics_android_api_aop_JListFragV4$Invoke8226c78d43edcd14c87bdfa55e10fa08", JListFragV4.class, "setUserVisibleHint", "setUserVisibleHint$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOP", false, this);
                        aopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        aopJoinPoint.setArgClasses(new Class[]{Boolean.TYPE});
                        aopJoinPoint.setParamNames(new String[]{"var0"});
                        aopJoinPoint.setReturnClass(Void.TYPE);
                        aopJoinPoint.setInvokeMethod(new JListFragV4$Invoke8226c78d43edcd14c87bdfa55e10fa08(), false);
                        this.setUserVisibleHint$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOPField = aopJoinPoint;
                    }
                }
            }

            // This follows the onHiddenChanged pattern, with the hint boxed and routed through its
            // own cached join point and adapter.
            this.setUserVisibleHint$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(params)}, (Object)null);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOP(boolean params) {
        super.setUserVisibleHint(params);
        // The tracker receives the hint only after super.setUserVisibleHint has run.
        FragmentTracker.getInstance().onUserVisibleHint(this, params);
    }

    // Rethrows any throwable unchecked so the join point can propagate it unchanged
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the type parameter T is unchecked and erased, so the throwable escapes
        // without being declared or wrapped. The RuntimeException return type lets callers write
        // throw rethrow$(...), although the method never returns.
        throw (T) thrown;
    }

}
