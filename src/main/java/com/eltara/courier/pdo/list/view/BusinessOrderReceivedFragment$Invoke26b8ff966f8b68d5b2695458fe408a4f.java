/*
 * Hands _args[0], cast to the fragment, and _args[1], cast to a View, to one of the fragment's
 * static handlers; _this is not used, and the call returns null.
 */
package com.eltara.courier.pdo.list.view;

import android.view.View;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public final class BusinessOrderReceivedFragment$Invoke26b8ff966f8b68d5b2695458fe408a4f implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] _args) {
    BusinessOrderReceivedFragment.dealBottomLayout$lambda$4$$9bb71464adfc1d3b83897eb94565ed06$$AndroidAOP((BusinessOrderReceivedFragment)_args[0], (View)_args[1]);
    return null;
  }
}
