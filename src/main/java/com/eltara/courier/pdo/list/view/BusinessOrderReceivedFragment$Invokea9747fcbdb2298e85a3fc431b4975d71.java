/*
 * Routes an InvokeMethod call to the fragment passed as _this, unboxing _args[0] with
 * Conversions.booleanValue as the hidden flag; null is returned whatever the handler does.
 */
package com.eltara.courier.pdo.list.view;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public final class BusinessOrderReceivedFragment$Invokea9747fcbdb2298e85a3fc431b4975d71 implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] _args) {
    ((BusinessOrderReceivedFragment)_this).onHiddenChanged$$e0cae8a7a66123628786f89dcf65682f$$AndroidAOP(Conversions.booleanValue(_args[0]));
    return null;
  }
}
