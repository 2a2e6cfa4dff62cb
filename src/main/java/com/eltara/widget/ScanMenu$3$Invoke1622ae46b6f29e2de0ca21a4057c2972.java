package com.eltara.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Trampoline for the woven click body of the anonymous class ScanMenu.3 (its
 * 1 argument(s) in order). An anonymous class can't be named in source, so the
 * method is looked up by name on the target's runtime class.
 */
public class ScanMenu$3$Invoke1622ae46b6f29e2de0ca21a4057c2972 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        try {
            Method method = target.getClass().getDeclaredMethod("onClick$$57327a2290367ab0d45425614c0af577$$AndroidAOP", View.class);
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
