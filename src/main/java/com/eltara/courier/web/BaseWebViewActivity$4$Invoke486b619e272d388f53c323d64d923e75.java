/*
 * Lets the AndroidAOP join point run the click body of the refresh button's anonymous listener,
 * which reloads the page. invoke looks that body up reflectively on the target's own class, passes
 * the single View argument, and reports failures as the body's own exception.
 */
package com.eltara.courier.web;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Trampoline for the woven click body of the anonymous class BaseWebViewActivity.4 (its
 * 1 argument(s) in order). An anonymous class can't be named in source, so the
 * method is looked up by name on the target's runtime class.
 */
public class BaseWebViewActivity$4$Invoke486b619e272d388f53c323d64d923e75 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        try {
            // Looked up on target.getClass(), not on a named class, so target must be the refresh
            // listener itself; any other object gives NoSuchMethodException, which becomes a
            // RuntimeException in the last catch.
            Method method = target.getClass().getDeclaredMethod("onClick$$14e68d2d00876e7b31e23971cda52baa$$AndroidAOP", View.class);
            // Allows the reflective call even though the declaring class is anonymous.
            method.setAccessible(true);
            return method.invoke(target, args[0]);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // The InvocationTargetException layer is stripped: unchecked causes leave unchanged,
            // and checked ones are wrapped once in RuntimeException.
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
