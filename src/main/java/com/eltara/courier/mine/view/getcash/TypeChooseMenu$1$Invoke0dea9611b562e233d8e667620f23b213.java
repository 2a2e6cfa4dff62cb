package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the click body of the menu's close listener for its join point.
 */

public class TypeChooseMenu$1$Invoke0dea9611b562e233d8e667620f23b213 implements InvokeMethod {
    /**
     * obj must be the close listener and args[0] a View. Returns null, matching the void return.
     */
    @Override
    public Object invoke(Object obj, Object[] args) {
        // The listener is an anonymous class, which source cannot name: its woven body is called
        // by name on the listener itself.
        try {
            java.lang.reflect.Method body = obj.getClass().getDeclaredMethod("onClick$$48b1a4438647b7d30928eea4048704ab$$AndroidAOP", android.view.View.class);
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
