package com.eltara.courier.mine.view.month.v2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * The click join point calls this. args[0] is the clicked View, cast back before the real click
 * handler is called.
 */
public class MonthExpressListPage$MonthExpressAdapter$1$Invoke4282e0fc8062ad6e3eb834eadac0fbdd implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        // The listener is an anonymous class, which source cannot name: its woven body is called
        // by name on the listener itself.
        try {
            java.lang.reflect.Method body = target.getClass().getDeclaredMethod("onClick$$23c640442d8fe0b8e84b281443e8aec5$$AndroidAOP", android.view.View.class);
            body.setAccessible(true);
            body.invoke(target, args[0]);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
