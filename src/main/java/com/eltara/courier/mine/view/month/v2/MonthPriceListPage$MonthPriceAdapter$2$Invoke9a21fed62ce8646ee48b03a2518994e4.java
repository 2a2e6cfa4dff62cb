package com.eltara.courier.mine.view.month.v2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the modify-price click body with objs[0], the clicked View. It returns null because the
 * body is void.
 */
public class MonthPriceListPage$MonthPriceAdapter$2$Invoke9a21fed62ce8646ee48b03a2518994e4 implements InvokeMethod {

  @Override
  public Object invoke(Object obj, Object[] objs) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = obj.getClass().getDeclaredMethod("onClick$$2216d19986ab57bb5658f865619b9207$$AndroidAOP", android.view.View.class);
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
