/*
 * Lets a join point run onResume: casts the target to FragmentChargeHistory, calls its
 * argument-free $$AndroidAOP body, and returns null because it is void.
 */
package com.eltara.courier.sms;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentChargeHistory$Invokeef9375398958543b7fcd0116703549db implements InvokeMethod {
  public Object invoke(Object obj, Object[] args) {
    ((FragmentChargeHistory)obj).onResume$$1adc8d8a31776a0d64c390615e6c25cd$$AndroidAOP();
    return null;
  }
}
