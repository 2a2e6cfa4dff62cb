// Stand-in for AndroidAOP 2.x core: com.flyjingfish.android_aop_core.utils.Utils
// (ties pending work to the lifecycle of the join point's target).
package com.flyjingfish.android_aop_core.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint;

public final class Utils {
    private Utils() {
    }

    /**
     * Runs {@code cancel} when the target (a LifecycleOwner, or a View whose context is one) is
     * destroyed, so that work it scheduled is cancelled with it. Must be called on the main thread.
     */
    public static void invokeLifecycle(ProceedJoinPoint joinPoint, Runnable cancel) {
        Object target = joinPoint.getTarget();
        LifecycleOwner owner = null;
        if (target instanceof LifecycleOwner) {
            owner = (LifecycleOwner) target;
        } else if (target instanceof View) {
            owner = findOwner(((View) target).getContext());
        } else if (target instanceof Context) {
            owner = findOwner((Context) target);
        }
        if (owner == null) {
            return;
        }
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            cancel.run();
            return;
        }
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                source.getLifecycle().removeObserver(this);
                cancel.run();
            }
        });
    }

    private static LifecycleOwner findOwner(Context context) {
        while (context != null) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
