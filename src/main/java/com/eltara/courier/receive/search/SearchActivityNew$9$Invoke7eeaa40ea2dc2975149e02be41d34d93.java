/*
 * Adapter for the SearchActivityNew$9 join point; it casts the target and runs the click body that
 * requests voice permission.
 */
package com.eltara.courier.receive.search;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SearchActivityNew$9$Invoke7eeaa40ea2dc2975149e02be41d34d93 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] objects) {
    ((SearchActivityNew$9) obj).onClick$$5919a5062e83d99a16dc074c569df15b$$AndroidAOP((View) objects[0]);
    return null;
  }
}
