/*
 * Adapter that casts the target to SearchActivityNew and calls its setListener$15 lambda body with
 * objects[0] as the View, returning null.
 */
package com.eltara.courier.receive.search;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SearchActivityNew$Invoked43e29813a2738744518c0dddc5c9ba6 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] objects) {
    ((SearchActivityNew) obj)._lambda$setListener$15$$f2bb79810aa52b10a932218cd6349183$$AndroidAOP((View) objects[0]);
    return null;
  }
}
