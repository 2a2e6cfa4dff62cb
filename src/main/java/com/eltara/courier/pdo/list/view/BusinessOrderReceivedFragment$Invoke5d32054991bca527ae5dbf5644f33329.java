/*
 * Calls a static fragment handler with _args[0] cast to the fragment and _args[1] cast to a View;
 * _this plays no part and invoke always returns null.
 */
package com.eltara.courier.pdo.list.view;

import android.view.View;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public final class BusinessOrderReceivedFragment$Invoke5d32054991bca527ae5dbf5644f33329 implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] _args) {
    BusinessOrderReceivedFragment.dealSelectModel$lambda$6$$9bb71464adfc1d3b83897eb94565ed06$$AndroidAOP((BusinessOrderReceivedFragment)_args[0], (View)_args[1]);
    return null;
  }
}
