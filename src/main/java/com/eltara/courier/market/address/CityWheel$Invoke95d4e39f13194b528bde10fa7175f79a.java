/*
 * Forwards a join-point call to CityWheel's cancel-click method, passing args[0] as the clicked
 * View and returning null.
 */
package com.eltara.courier.market.address;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CityWheel$Invoke95d4e39f13194b528bde10fa7175f79a implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((CityWheel)target)._lambda$initView$1$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOP((View)args[0]);
      return null;
   }
}
