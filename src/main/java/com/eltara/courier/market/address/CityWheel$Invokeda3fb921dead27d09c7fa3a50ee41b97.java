/*
 * Forwards a join-point call to CityWheel's confirm-click method, passing args[0] as the clicked
 * View and returning null.
 */
package com.eltara.courier.market.address;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CityWheel$Invokeda3fb921dead27d09c7fa3a50ee41b97 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((CityWheel)target)._lambda$initView$2$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOP((View)args[0]);
      return null;
   }
}
