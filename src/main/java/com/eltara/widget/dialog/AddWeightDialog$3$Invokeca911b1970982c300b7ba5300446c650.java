package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Trampoline for the woven click body of the anonymous class AddWeightDialog.3 (its
 * 1 argument(s) in order). An anonymous class can't be named in source, so the
 * method is looked up by name on the target's runtime class.
 */
public class AddWeightDialog$3$Invokeca911b1970982c300b7ba5300446c650 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        try {
            Method method = target.getClass().getDeclaredMethod("onClick$$72ccc3538a9ff58254f742a5f76757fe$$AndroidAOP", View.class);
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
