package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Forwards the join point call to $1's original click body; args[0] must be a View.
 */
public class PrivateOrderAdapter$1$Invoke77517477670e4508c0ad4d2b354b5e87 implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      // The listener is an anonymous class, which source cannot name: its woven body is called
      // by name on the listener itself.
      try {
         java.lang.reflect.Method body = _this.getClass().getDeclaredMethod("onClick$$3cb034d440ad988660d36394bd48776c$$AndroidAOP", View.class);
         body.setAccessible(true);
         body.invoke(_this, args[0]);
      } catch (java.lang.reflect.InvocationTargetException e) {
         throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
      } catch (ReflectiveOperationException e) {
         throw new RuntimeException(e);
      }
      return null;
   }
}
