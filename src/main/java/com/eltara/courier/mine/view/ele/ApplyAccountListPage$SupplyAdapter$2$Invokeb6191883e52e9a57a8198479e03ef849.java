package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Called by the account check join point. args[0] is the clicked View, which is passed on to the
 * real click body.
 */
public class ApplyAccountListPage$SupplyAdapter$2$Invokeb6191883e52e9a57a8198479e03ef849 implements InvokeMethod {

  @Override
  public Object invoke(Object t, Object[] args) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = t.getClass().getDeclaredMethod("onClick$$b2be29c20e0036dc554f8c43d4a080e2$$AndroidAOP", android.view.View.class);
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
