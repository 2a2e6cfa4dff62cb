/*
 * Adapter that casts the target to SearchActivityNew and runs its onResume body, ignoring the
 * argument array and returning null.
 */
package com.eltara.courier.receive.search;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SearchActivityNew$Invokeb56d25b0f448ecd015fc3452ea849ce8 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] objects) {
    ((SearchActivityNew) obj).onResume$$146be9d8cab6c23a1f4db7eb6981209c$$AndroidAOP();
    return null;
  }
}
