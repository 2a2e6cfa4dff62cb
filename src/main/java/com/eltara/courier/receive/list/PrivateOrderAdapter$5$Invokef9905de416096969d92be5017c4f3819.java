package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Forwards to $5's original click body; args[0] is cast, so it must be a View.
 */
public class PrivateOrderAdapter$5$Invokef9905de416096969d92be5017c4f3819 implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      // The listener is an anonymous class, which source cannot name: its woven body is called
      // by name on the listener itself.
      try {
         java.lang.reflect.Method body = _this.getClass().getDeclaredMethod("onClick$$7988b39ac4a93442d7c45f6df1f08c64$$AndroidAOP", View.class);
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
