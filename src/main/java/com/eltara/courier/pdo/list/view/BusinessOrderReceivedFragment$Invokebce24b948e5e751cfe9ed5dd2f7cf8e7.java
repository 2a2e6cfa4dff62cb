/*
 * Casts _args[0] to the fragment and _args[1] to a View and passes both to a static handler on the
 * fragment; _this is unused, and null comes back.
 */
package com.eltara.courier.pdo.list.view;

import android.view.View;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public final class BusinessOrderReceivedFragment$Invokebce24b948e5e751cfe9ed5dd2f7cf8e7 implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] _args) {
    BusinessOrderReceivedFragment.dealBottomLayout$lambda$0$$9bb71464adfc1d3b83897eb94565ed06$$AndroidAOP((BusinessOrderReceivedFragment)_args[0], (View)_args[1]);
    return null;
  }
}
