package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListAbstract$1$Invokec6c48f98de266d559d62ee8acbd70359 implements InvokeMethod {
  /**
   * Casts the receiver to ExpressBrandListAbstract$1, and args[0] to View, so exactly one View
   * argument is expected.
   */
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = joinPoint.getClass().getDeclaredMethod("onClick$$155740260a47723b0e54a598a9c0a733$$AndroidAOP", android.view.View.class);
        body.setAccessible(true);
        body.invoke(joinPoint, args[0]);
    } catch (java.lang.reflect.InvocationTargetException e) {
        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
    }

    return null;
  }
}
