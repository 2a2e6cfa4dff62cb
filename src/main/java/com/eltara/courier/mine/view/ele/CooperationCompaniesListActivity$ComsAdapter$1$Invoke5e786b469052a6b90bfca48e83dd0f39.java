package com.eltara.courier.mine.view.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Bridges the adapter row click join point to the row listener's real body; args[0] is the clicked
 * view.
 */
public class CooperationCompaniesListActivity$ComsAdapter$1$Invoke5e786b469052a6b90bfca48e83dd0f39 implements InvokeMethod {
  @Override
  public Object invoke(Object param, Object[] args) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = param.getClass().getDeclaredMethod("onClick$$96cc421e3467db1ff1b6a8e96b8601a0$$AndroidAOP", android.view.View.class);
        body.setAccessible(true);
        body.invoke(param, args[0]);
    } catch (java.lang.reflect.InvocationTargetException e) {
        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
    }
    // The body is void, so null is returned.
    return null;
  }
}
