/*
 * Connects the setUserVisibleHint join point to the fragment: it unboxes the single boolean
 * argument, runs the fragment's setUserVisibleHint$$…$$AndroidAOP body and returns null, because
 * that method is void.
 */
package com.eltara.courier.mainlist;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class HasExpressNumberFragment$Invoke4aa98c35f08af5880bd6ac9b50e0f2b0 implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] args) {
    ((HasExpressNumberFragment)_this).setUserVisibleHint$$85a482c18b99e0e111b3e9980635a831$$AndroidAOP(Conversions.booleanValue(args[0]));
    return null;
  }
}
