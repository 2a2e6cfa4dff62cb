/*
 * Routes an InvokeMethod call to a static handler on the fragment, casting _args[0] to the
 * fragment and _args[1] to a View; _this is ignored and null is returned.
 */
package com.eltara.courier.pdo.list.view;

import android.view.View;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public final class BusinessOrderReceivedFragment$Invoke0edb1d5f3f4dc9dde208a4280b8b65e9 implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] _args) {
    BusinessOrderReceivedFragment.dealSelectModel$lambda$5$$9bb71464adfc1d3b83897eb94565ed06$$AndroidAOP((BusinessOrderReceivedFragment)_args[0], (View)_args[1]);
    return null;
  }
}
