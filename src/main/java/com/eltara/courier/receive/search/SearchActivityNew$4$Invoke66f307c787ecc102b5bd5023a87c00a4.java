/*
 * Adapter given to the join point in SearchActivityNew$4: it casts the target back and runs the
 * click body that requests camera permission.
 */
package com.eltara.courier.receive.search;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SearchActivityNew$4$Invoke66f307c787ecc102b5bd5023a87c00a4 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] objects) {
    ((SearchActivityNew$4) obj).onClick$$7f4f43092aabc2e2d5d51e0c1484ba85$$AndroidAOP((View) objects[0]);
    return null;
  }
}
