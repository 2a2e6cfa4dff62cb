package com.eltara.courier.mine.view.printer.box_wifi;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Casts the target back to the row listener and runs its click body with the clicked View.
 */
public class WifiListActivity$2$Invoke21e6ae19f893f6979f52e39b8a812363 implements InvokeMethod {
    @Override
    public Object invoke(Object aopObject, Object[] args) {
        // The listener is an anonymous class, which source cannot name: its woven body is called
        // by name on the listener itself.
        try {
            java.lang.reflect.Method body = aopObject.getClass().getDeclaredMethod("onClick$$59abefec3f992441d0001530ed145a41$$AndroidAOP", android.view.View.class);
            body.setAccessible(true);
            body.invoke(aopObject, args[0]);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
