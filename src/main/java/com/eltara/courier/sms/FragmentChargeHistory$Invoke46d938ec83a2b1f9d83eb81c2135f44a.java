/*
 * Lets a join point run setUserVisibleHint: casts the target to FragmentChargeHistory, unboxes
 * args[0] with Conversions.booleanValue, calls the $$AndroidAOP body, and returns null because it
 * is void.
 */
package com.eltara.courier.sms;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentChargeHistory$Invoke46d938ec83a2b1f9d83eb81c2135f44a implements InvokeMethod {
  public Object invoke(Object obj, Object[] args) {
    ((FragmentChargeHistory)obj).setUserVisibleHint$$8588709c51cf29f47b82896bd038c101$$AndroidAOP(Conversions.booleanValue(args[0]));
    return null;
  }
}
