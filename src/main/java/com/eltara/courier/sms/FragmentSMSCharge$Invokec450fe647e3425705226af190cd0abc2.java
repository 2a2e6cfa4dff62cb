/*
 * Carries a call from the setUserVisibleHint join point to the renamed body. args[0] is the boxed
 * flag, unboxed by Conversions.booleanValue before the call.
 */
package com.eltara.courier.sms;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentSMSCharge$Invokec450fe647e3425705226af190cd0abc2 implements InvokeMethod {

  @Override
  public Object invoke(Object invoker,Object[] args) {
    FragmentSMSCharge target=(FragmentSMSCharge)invoker;
    target.setUserVisibleHint$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOP(Conversions.booleanValue(args[0]));
    return null;
  }
}
