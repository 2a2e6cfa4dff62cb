package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Forwards a row click join point to the listener's body; parameters[0] is the clicked view.
 */
public class PriceTableListActivity$PriceTableAdapter$1$Invoke8b845b20a51a281610259f36208a5b76 implements InvokeMethod {
    @Override
    public Object invoke(Object thisObject, Object[] parameters) {
        // The listener is an anonymous class, which source cannot name: its woven body is called
        // by name on the listener itself.
        try {
            java.lang.reflect.Method body = thisObject.getClass().getDeclaredMethod("onClick$$51ec9ed0c1269c835971241a5465f170$$AndroidAOP", android.view.View.class);
            body.setAccessible(true);
            body.invoke(thisObject, parameters[0]);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
