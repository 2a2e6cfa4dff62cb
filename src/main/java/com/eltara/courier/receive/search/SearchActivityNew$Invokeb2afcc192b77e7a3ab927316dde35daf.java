/*
 * Adapter that casts the target to SearchActivityNew and calls its setListener$13 lambda body with
 * objects[0] as the View, returning null.
 */
package com.eltara.courier.receive.search;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SearchActivityNew$Invokeb2afcc192b77e7a3ab927316dde35daf implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] objects) {
    ((SearchActivityNew) obj)._lambda$setListener$13$$f2bb79810aa52b10a932218cd6349183$$AndroidAOP((View) objects[0]);
    return null;
  }
}
