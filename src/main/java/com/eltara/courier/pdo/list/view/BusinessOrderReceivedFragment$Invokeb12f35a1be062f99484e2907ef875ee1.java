/*
 * Invokes a static fragment handler, taking the fragment from _args[0] and the View from _args[1],
 * both cast directly; _this is ignored and the return value is null.
 */
package com.eltara.courier.pdo.list.view;

import android.view.View;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public final class BusinessOrderReceivedFragment$Invokeb12f35a1be062f99484e2907ef875ee1 implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] _args) {
    BusinessOrderReceivedFragment.dealBottomLayout$lambda$1$$9bb71464adfc1d3b83897eb94565ed06$$AndroidAOP((BusinessOrderReceivedFragment)_args[0], (View)_args[1]);
    return null;
  }
}
