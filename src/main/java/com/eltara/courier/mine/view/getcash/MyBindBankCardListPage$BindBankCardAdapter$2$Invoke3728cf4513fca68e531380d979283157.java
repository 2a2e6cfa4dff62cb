package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyBindBankCardListPage$BindBankCardAdapter$2$Invoke3728cf4513fca68e531380d979283157 implements InvokeMethod {
  /**
   * The join point calls this to run the add-row click body. args[0] is the View.
   */
  public Object invoke(Object invokeObject, Object[] args) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = invokeObject.getClass().getDeclaredMethod("onClick$$96766d576f074341588ce329937a6ff4$$AndroidAOP", android.view.View.class);
        body.setAccessible(true);
        body.invoke(invokeObject, args[0]);
    } catch (java.lang.reflect.InvocationTargetException e) {
        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
    }
    return null;
  }
}
