package com.eltara.courier.mine.view.month.v2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the use-count click body with objs[0], the clicked View. It returns null because the body
 * is void.
 */
public class MonthPriceListPage$MonthPriceAdapter$3$Invokec73375d9a2501c7cfa48cd1a2452a14a implements InvokeMethod {

  @Override
  public Object invoke(Object obj, Object[] objs) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = obj.getClass().getDeclaredMethod("onClick$$a774a57de18d25b03b5ea6301a34cb9b$$AndroidAOP", android.view.View.class);
        body.setAccessible(true);
        body.invoke(obj, objs[0]);
    } catch (java.lang.reflect.InvocationTargetException e) {
        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
    }
    return null;
  }
}
