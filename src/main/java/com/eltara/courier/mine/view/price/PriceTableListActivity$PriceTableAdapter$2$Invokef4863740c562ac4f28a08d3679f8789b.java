package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Forwards a switch click join point to the listener's body; parameters[0] is the clicked switch.
 */
public class PriceTableListActivity$PriceTableAdapter$2$Invokef4863740c562ac4f28a08d3679f8789b implements InvokeMethod {
    @Override
    public Object invoke(Object thisObject, Object[] parameters) {
        // The listener is an anonymous class, which source cannot name: its woven body is called
        // by name on the listener itself.
        try {
            java.lang.reflect.Method body = thisObject.getClass().getDeclaredMethod("onClick$$3596d34871316e421cb6043fb5549b11$$AndroidAOP", android.view.View.class);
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
