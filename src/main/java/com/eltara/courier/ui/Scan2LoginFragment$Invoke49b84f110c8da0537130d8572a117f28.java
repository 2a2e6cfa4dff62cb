/*
 * Adapter for the setUserVisibleHint join point: it unboxes args[0] with Conversions.booleanValue,
 * calls the suffixed setUserVisibleHint, and returns null.
 */
package com.eltara.courier.ui;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class Scan2LoginFragment$Invoke49b84f110c8da0537130d8572a117f28 implements InvokeMethod {
  @Override
  public Object invoke(Object this1, Object[] args) {
     ((Scan2LoginFragment) this1).setUserVisibleHint$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOP(Conversions.booleanValue(args[0]));
     return null;
  }
}
