package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Called by the row button's join point. args[0] is the clicked View, which is passed on to the
 * real click body.
 */
public class ApplyAccountListPage$SupplyAdapter$1$Invoke7068657ab275c4ca9979fcadfe44dd5f implements InvokeMethod {

  @Override
  public Object invoke(Object t, Object[] args) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = t.getClass().getDeclaredMethod("onClick$$2350994055ce74b70e8615834b741927$$AndroidAOP", android.view.View.class);
        body.setAccessible(true);
        body.invoke(t, args[0]);
    } catch (java.lang.reflect.InvocationTargetException e) {
        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
    }
    return null;
  }
}
