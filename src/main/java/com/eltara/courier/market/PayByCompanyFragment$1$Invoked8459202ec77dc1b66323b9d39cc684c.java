package com.eltara.courier.market;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Bridges the click join point to the original body. params[0] is the clicked view.
 */
public class PayByCompanyFragment$1$Invoked8459202ec77dc1b66323b9d39cc684c implements InvokeMethod {

   @Override
   public Object invoke(Object thisObject, Object[] params) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = thisObject.getClass().getDeclaredMethod("onClick$$d29c1ec902423d70b7d1adf0e87309ff$$AndroidAOP", android.view.View.class);
        body.setAccessible(true);
        body.invoke(thisObject, params[0]);
    } catch (java.lang.reflect.InvocationTargetException e) {
        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
    }
return null;
   }
}
