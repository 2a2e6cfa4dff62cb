package com.eltara.courier.mine.view.month.v2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the add row's click body with objs[0], the clicked View. It returns null because the body
 * is void.
 */
public class MonthPriceListPage$MonthPriceAdapter$1$Invoke598c4ef594989b225cd4973ca9a688f6 implements InvokeMethod {

  @Override
  public Object invoke(Object obj, Object[] objs) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = obj.getClass().getDeclaredMethod("onClick$$1f3f9fb3c88690d5e19c43917e27b79e$$AndroidAOP", android.view.View.class);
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
