package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the click body of a type item's listener for its join point.
 */

public class TypeChooseMenu$3$Invokeb069f7233bd13705cf58458fc6a98181 implements InvokeMethod {
    /**
     * obj must be a type item's listener and args[0] a View. Returns null, matching the void
     * return.
     */
    @Override
    public Object invoke(Object obj, Object[] args) {
        // The listener is an anonymous class, which source cannot name: its woven body is called
        // by name on the listener itself.
        try {
            java.lang.reflect.Method body = obj.getClass().getDeclaredMethod("onClick$$1d86154f434ad076a6f0beaba9abd05f$$AndroidAOP", android.view.View.class);
            body.setAccessible(true);
            body.invoke(obj, args[0]);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
