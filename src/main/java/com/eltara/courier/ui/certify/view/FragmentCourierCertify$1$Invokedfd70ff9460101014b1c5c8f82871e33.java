package com.eltara.courier.ui.certify.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Trampoline for the woven click body of the anonymous class FragmentCourierCertify.1 (its
 * 1 argument(s) in order). An anonymous class can't be named in source, so the
 * method is looked up by name on the target's runtime class.
 */
public class FragmentCourierCertify$1$Invokedfd70ff9460101014b1c5c8f82871e33 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        try {
            Method method = target.getClass().getDeclaredMethod("onClick$$21fed6a6cac6949f90e68dfe98cb0d59$$AndroidAOP", View.class);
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
