/*
 * Carries a call from the FragmentSMSCharge onResume join point to the renamed onResume body,
 * which calls super.onResume(). It takes no arguments and returns null.
 */
package com.eltara.courier.sms;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentSMSCharge$Invoke436aa904ad748415fcf894163e38c08c implements InvokeMethod {

  @Override
  public Object invoke(Object invoker,Object[] args) {
    FragmentSMSCharge target=(FragmentSMSCharge)invoker;
    target.onResume$$0af4bda62005f8f03b6dc8966e0e40c4$$AndroidAOP();
    return null;
  }
}
