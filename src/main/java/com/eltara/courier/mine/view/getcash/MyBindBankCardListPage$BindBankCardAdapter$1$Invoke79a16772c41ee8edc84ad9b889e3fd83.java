package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyBindBankCardListPage$BindBankCardAdapter$1$Invoke79a16772c41ee8edc84ad9b889e3fd83 implements InvokeMethod {
  /**
   * The join point calls this to run the real click body. args[0] is the clicked View.
   */
  public Object invoke(Object invokeObject, Object[] args) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = invokeObject.getClass().getDeclaredMethod("onClick$$1843954f163211e0e1f4b492b4e70eaf$$AndroidAOP", android.view.View.class);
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
