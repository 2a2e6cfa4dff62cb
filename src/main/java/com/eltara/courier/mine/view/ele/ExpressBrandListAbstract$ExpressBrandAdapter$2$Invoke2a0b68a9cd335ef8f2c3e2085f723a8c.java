package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListAbstract$ExpressBrandAdapter$2$Invoke2a0b68a9cd335ef8f2c3e2085f723a8c implements InvokeMethod {
  /**
   * The receiver must be an ExpressBrandListAbstract$ExpressBrandAdapter$2, and args[0] a View. A
   * wrong type throws ClassCastException.
   */
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = joinPoint.getClass().getDeclaredMethod("onClick$$f2cf2800f9d462b7618b5baedf29d651$$AndroidAOP", android.view.View.class);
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
