/*
 * Dispatches to a static handler on the fragment, with _args[0] as the fragment and _args[1] as
 * the View it receives; _this is unused and null is returned.
 */
package com.eltara.courier.pdo.list.view;

import android.view.View;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public final class BusinessOrderReceivedFragment$Invoke9a2768b9d5e4f353867501b8e3d43cc3 implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] _args) {
    BusinessOrderReceivedFragment.dealBottomLayout$lambda$2$$9bb71464adfc1d3b83897eb94565ed06$$AndroidAOP((BusinessOrderReceivedFragment)_args[0], (View)_args[1]);
    return null;
  }
}
