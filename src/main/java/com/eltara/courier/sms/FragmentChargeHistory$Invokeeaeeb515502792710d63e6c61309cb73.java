/*
 * Lets a join point run onHiddenChanged: casts the target to FragmentChargeHistory, unboxes
 * args[0] with Conversions.booleanValue, calls the $$AndroidAOP body, and returns null because it
 * is void.
 */
package com.eltara.courier.sms;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentChargeHistory$Invokeeaeeb515502792710d63e6c61309cb73 implements InvokeMethod {
  public Object invoke(Object obj, Object[] args) {
    ((FragmentChargeHistory)obj).onHiddenChanged$$8588709c51cf29f47b82896bd038c101$$AndroidAOP(Conversions.booleanValue(args[0]));
    return null;
  }
}
