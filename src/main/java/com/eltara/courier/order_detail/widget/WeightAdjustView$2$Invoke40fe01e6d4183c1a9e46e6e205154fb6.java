package com.eltara.courier.order_detail.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WeightAdjustView$2$Invoke40fe01e6d4183c1a9e46e6e205154fb6 implements InvokeMethod {

    /**
     * Expects obj as the increase listener and methodArgs[0] as the clicked View; returns null.
     */
    @Override
    public Object invoke(Object obj, Object[] methodArgs) {
        // The listener is an anonymous class, which source cannot name: its woven body is called
        // by name on the listener itself.
        try {
            java.lang.reflect.Method body = obj.getClass().getDeclaredMethod("onClick$$faae7118326adddd959449b2f39bee3e$$AndroidAOP", View.class);
            body.setAccessible(true);
            body.invoke(obj, methodArgs[0]);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

}
