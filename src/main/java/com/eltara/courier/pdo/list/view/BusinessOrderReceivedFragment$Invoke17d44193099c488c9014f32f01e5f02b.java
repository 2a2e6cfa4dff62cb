/*
 * Routes an InvokeMethod call to the fragment passed as _this, unboxing _args[0] with
 * Conversions.booleanValue before passing it on; any result is discarded and null is returned.
 */
package com.eltara.courier.pdo.list.view;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public final class BusinessOrderReceivedFragment$Invoke17d44193099c488c9014f32f01e5f02b implements
    InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] _args) {
    ((BusinessOrderReceivedFragment)_this).setUserVisibleHint$$e0cae8a7a66123628786f89dcf65682f$$AndroidAOP(Conversions.booleanValue(_args[0]));
    return null;
  }
}
