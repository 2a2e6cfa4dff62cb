package com.eltara.courier.operative_center.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 变量名：  onClick$$e7c842bf76c60fccabfb725089edb185$$AndroidAOP
 * 方法申明：public final void com.eltara.courier.operative_center.widget.MyTable$1.onClick$$e7c842bf76c60fccabfb725089edb185$$AndroidAOP(android.view.View)
 * 切面方法：public void com.eltara.courier.operative_center.widget.MyTable$1.onClick(android.view.View)
 */
public class MyTable$1$Invoke225b41b81c9e4a1a12e9792b4a37e93d implements InvokeMethod {
  /**
   * Casts obj to the click listener and calls its onClick body with args[0] as the View; the void
   * result is reported as null.
   */
  @Override
  public Object invoke(Object obj, Object[] args) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = obj.getClass().getDeclaredMethod("onClick$$e7c842bf76c60fccabfb725089edb185$$AndroidAOP", android.view.View.class);
        body.setAccessible(true);
        body.invoke(obj, args[0]);
    } catch (java.lang.reflect.InvocationTargetException e) {
        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
    }
    return null;
  }
}
