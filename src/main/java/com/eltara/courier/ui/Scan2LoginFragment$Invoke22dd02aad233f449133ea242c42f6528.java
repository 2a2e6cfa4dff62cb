/*
 * Adapter for the onHiddenChanged join point: it unboxes args[0] with Conversions.booleanValue,
 * calls the fragment's suffixed onHiddenChanged, and returns null for the void result.
 */
package com.eltara.courier.ui;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class Scan2LoginFragment$Invoke22dd02aad233f449133ea242c42f6528 implements InvokeMethod {
  @Override
  public Object invoke(Object this1, Object[] args) {
     ((Scan2LoginFragment) this1).onHiddenChanged$$e50cf88b0e8e7500b5e2655a90f06b3e$$AndroidAOP(Conversions.booleanValue(args[0]));
     return null;
  }
}
