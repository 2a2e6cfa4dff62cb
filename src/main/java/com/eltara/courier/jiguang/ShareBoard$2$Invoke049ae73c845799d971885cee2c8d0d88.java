package com.eltara.courier.jiguang;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Trampoline for the woven click body of the anonymous class ShareBoard.2 (its
 * 1 argument(s) in order). An anonymous class can't be named in source, so the
 * method is looked up by name on the target's runtime class.
 */
public class ShareBoard$2$Invoke049ae73c845799d971885cee2c8d0d88 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        try {
            Method method = target.getClass().getDeclaredMethod("onClick$$71848d520bb8e67761931d730e826e78$$AndroidAOP", View.class);
            method.setAccessible(true);
            return method.invoke(target, args[0]);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
