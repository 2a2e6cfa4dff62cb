/*
 * Adapter that casts the target to SearchActivityNew and calls its setListener$10 lambda body with
 * objects[0] as the View, returning null.
 */
package com.eltara.courier.receive.search;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SearchActivityNew$Invoke034a973a899932b924b1ea6296ccae74 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] objects) {
    ((SearchActivityNew) obj)._lambda$setListener$10$$f2bb79810aa52b10a932218cd6349183$$AndroidAOP((View) objects[0]);
    return null;
  }
}
