package com.eltara.courier.mine.view.platformorders;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RulesItem$1$Invokedb0accea7ddc5e73e217ac97e08d0a84 implements InvokeMethod {
  public RulesItem$1$Invokedb0accea7ddc5e73e217ac97e08d0a84() {
  }

  /**
   * The object is the click listener and args[0] the clicked View. The result is always null.
   */
  @Override
  public Object invoke(Object object, Object[] args) {
    // The listener is an anonymous class, which source cannot name: its woven body is called
    // by name on the listener itself.
    try {
        java.lang.reflect.Method body = object.getClass().getDeclaredMethod("onClick$$28ee4e124d3c4a607afd6c43eccd0939$$AndroidAOP", android.view.View.class);
        body.setAccessible(true);
        body.invoke(object, args[0]);
    } catch (java.lang.reflect.InvocationTargetException e) {
        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
    }
    return null;
  }
}
