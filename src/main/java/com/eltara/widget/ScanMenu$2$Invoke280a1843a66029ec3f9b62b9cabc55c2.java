package com.eltara.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Trampoline for the woven click body of the anonymous class ScanMenu.2 (its
 * 1 argument(s) in order). An anonymous class can't be named in source, so the
 * method is looked up by name on the target's runtime class.
 */
public class ScanMenu$2$Invoke280a1843a66029ec3f9b62b9cabc55c2 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        try {
            Method method = target.getClass().getDeclaredMethod("onClick$$167fdc3d63ce64534360cacd1f000e7f$$AndroidAOP", View.class);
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
