/*
 * Passes _args[0] as the fragment and _args[1] as a View to a static handler on the fragment,
 * ignoring _this; the casts fail if the arguments arrive in another order.
 */
package com.eltara.courier.pdo.list.view;

import android.view.View;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public final class BusinessOrderReceivedFragment$Invoke3fea782ee683ea4bcee5324faf9bc8c9 implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] _args) {
    BusinessOrderReceivedFragment.dealBottomLayout$lambda$3$$9bb71464adfc1d3b83897eb94565ed06$$AndroidAOP((BusinessOrderReceivedFragment)_args[0], (View)_args[1]);
    return null;
  }
}
