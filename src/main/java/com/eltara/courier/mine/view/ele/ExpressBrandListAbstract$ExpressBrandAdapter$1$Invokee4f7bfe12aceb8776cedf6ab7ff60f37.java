package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/** @noinspection unused*/
public class ExpressBrandListAbstract$ExpressBrandAdapter$1$Invokee4f7bfe12aceb8776cedf6ab7ff60f37 implements InvokeMethod {
  /**
   * The receiver must be an ExpressBrandListAbstract$ExpressBrandAdapter$1, and args[0] a View. A
   * wrong type throws ClassCastException.
   */
  @Override
public Object invoke(Object joinPoint, Object[] args) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = joinPoint.getClass().getDeclaredMethod("onClick$$ea438432524b683e46beb17aace2c3d6$$AndroidAOP", android.view.View.class);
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
