/*
 * Calls one View-taking method on the given target by reflection and passes args[0] as the view.
 * The method is found by its exact name among those declared on the target's runtime class.
 * Exceptions thrown by the method's own body come back out unwrapped.
 */
package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Trampoline for the woven click body of the anonymous class UpdateDialog.2 (its
 * 1 argument(s) in order). An anonymous class can't be named in source, so the
 * method is looked up by name on the target's runtime class.
 */
public class UpdateDialog$2$Invoke5ab071e2433bebfdeb01a72b213e30ca implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        try {
            // getDeclaredMethod searches only the runtime class itself, not its superclasses, so
            // an unrelated target ends in NoSuchMethodException, rethrown below as a
            // RuntimeException.
            Method method = target.getClass().getDeclaredMethod("onClick$$a1f016845902ec48feb79f80f7a3aa1a$$AndroidAOP", View.class);
            method.setAccessible(true);
            return method.invoke(target, args[0]);
        } catch (InvocationTargetException e) {
            // A RuntimeException or Error from the body is rethrown as it is; only a checked cause
            // gets wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
