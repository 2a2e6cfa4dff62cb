package com.eltara.courier.mine.view.platformorders;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Passes params[0] as the clicked View to the anonymous listener's click body; returns null since
 * that body is void.
 */
public class ConditionItem$1$Invokec22cbc323bbdaeac4ae7cfaed37e0938 implements InvokeMethod {

    @Override
    public Object invoke(Object instance, Object[] params) {
        // The listener is an anonymous class, which source cannot name: its woven body is called
        // by name on the listener itself.
        try {
            java.lang.reflect.Method body = instance.getClass().getDeclaredMethod("onClick$$c9268741a1f69f208fb47297fc04b448$$AndroidAOP", android.view.View.class);
            body.setAccessible(true);
            body.invoke(instance, params[0]);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
