package com.eltara.courier.mine.view.month.v2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the switch click body with objs[0], the clicked View. It returns null because the body is
 * void.
 */
public class MonthPriceListPage$MonthPriceAdapter$4$Invoke257ccda6204f3e74dd0e4f524129793c implements InvokeMethod {

  @Override
  public Object invoke(Object obj, Object[] objs) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = obj.getClass().getDeclaredMethod("onClick$$28fbe6171f884dccd5006b2fbed40eed$$AndroidAOP", android.view.View.class);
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
