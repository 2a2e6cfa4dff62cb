/*
 * A Fragment base that builds no view of its own and routes onResume, onHiddenChanged and
 * setUserVisibleHint through AndroidAopJoinPoint objects. Each override lazily creates its join
 * point once per instance, stores it in a volatile field and executes it with the boxed arguments.
 * The point holds one of the BaseFragment$Invoke classes, whose invoke calls back into the
 * matching final $$AndroidAOP method, and that method alone calls the Fragment superclass. Any
 * Throwable on this path leaves unchanged through rethrow$, and bye() finishes the host activity.
 */
package com.yanzhenjie.album.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public class BaseFragment extends Fragment implements Bye {
    /**
     * One join point per routed method, built on first use. The field is volatile so that a point
     * published inside the synchronized block is seen fully built by threads that skip the lock.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$8ab1628d412f30998517d3c803341fa4$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$11563bdbbbf94644da759e97e8b64990$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$8ab1628d412f30998517d3c803341fa4$$AndroidAOPField;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null, so this class itself supplies no view; onViewCreated is likewise empty.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    // 生命周期回调经由 AOP 切点转发到 MatchFragmentLifecycle
    @Override
    @AopKeep
    public void onResume() {
        try {
            // Double-checked locking: the outer null test skips the lock after the first call, and
            // the inner test stops two threads that both saw null from building two points.
            if (onResume$$11563bdbbbf94644da759e97e8b64990$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$11563bdbbbf94644da759e97e8b64990$$AndroidAOPField == null) {
                        // The point is bound to this instance and is given the public method name
                        // and the name of the final $$AndroidAOP method that holds the superclass
                        // call.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_yanzhenjie_album_mvp_BaseFragment$Invoke19d6e92cb6409004327c1786853a834f",
                                BaseFragment.class, "onResume",
                                "onResume$$11563bdbbbf94644da759e97e8b64990$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // onResume takes no arguments and returns void, so joinPointExecute below
                        // receives null arguments.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        // The invoker lets the point run the final $$AndroidAOP method below,
                        // which is where super.onResume is called.
                        point.setInvokeMethod(new BaseFragment$Invoke19d6e92cb6409004327c1786853a834f(), false);
                        onResume$$11563bdbbbf94644da759e97e8b64990$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$11563bdbbbf94644da759e97e8b64990$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$11563bdbbbf94644da759e97e8b64990$$AndroidAOP() {
        // Final, so subclasses cannot replace it; within this class, only this method calls
        // Fragment.onResume.
        super.onResume();
    }

    @Override
    public void bye() {
        // getActivity is null when the fragment is not attached, and in that case bye does
        // nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            if (onHiddenChanged$$8ab1628d412f30998517d3c803341fa4$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$8ab1628d412f30998517d3c803341fa4$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_yanzhenjie_album_mvp_BaseFragment$Invoke422d5dd7436fadf552afed4ccf94a49d",
                                BaseFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$8ab1628d412f30998517d3c803341fa4$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // The argument class, the name and the boxing must agree: hidden is boxed
                        // with Conversions.booleanObject for joinPointExecute, and the invoker
                        // unboxes params[0] back to boolean.
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BaseFragment$Invoke422d5dd7436fadf552afed4ccf94a49d(), false);
                        onHiddenChanged$$8ab1628d412f30998517d3c803341fa4$$AndroidAOPField = point;
                    }
                }
            }
            onHiddenChanged$$8ab1628d412f30998517d3c803341fa4$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$8ab1628d412f30998517d3c803341fa4$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$8ab1628d412f30998517d3c803341fa4$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$8ab1628d412f30998517d3c803341fa4$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_yanzhenjie_album_mvp_BaseFragment$Invoke344943eb1bd933b4b8cad5218e0a41ee",
                                BaseFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$8ab1628d412f30998517d3c803341fa4$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BaseFragment$Invoke344943eb1bd933b4b8cad5218e0a41ee(), false);
                        setUserVisibleHint$$8ab1628d412f30998517d3c803341fa4$$AndroidAOPField = point;
                    }
                }
            }
            // As with onHiddenChanged, the boolean is boxed here and unboxed again by the invoker.
            setUserVisibleHint$$8ab1628d412f30998517d3c803341fa4$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$8ab1628d412f30998517d3c803341fa4$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sneaky throw: the cast to T is erased at runtime, so any Throwable, checked or not, leaves
     * without being wrapped or declared. The RuntimeException return type only lets callers write
     * throw rethrow$(...), and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
