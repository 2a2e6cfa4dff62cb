/*
 * Carries a call from the onHiddenChanged join point to the renamed body. args[0] holds the hidden
 * flag, boxed by the caller and unboxed here.
 */
package com.eltara.courier.sms;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FragmentSMSCharge$Invokef0b34970423a72a90bd6ab1ca843c78f implements InvokeMethod {

  @Override
  public Object invoke(Object invoker,Object[] args) {
    FragmentSMSCharge target=(FragmentSMSCharge)invoker;
    target.onHiddenChanged$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOP(Conversions.booleanValue(args[0]));
    return null;
  }
}
