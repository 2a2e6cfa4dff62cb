/*
 * Lets the onResume join point reach CityWheel's onResume$$...$$AndroidAOP method, which calls
 * super.onResume(), and returns null.
 */
package com.eltara.courier.market.address;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CityWheel$Invokec383f6f9486aa21f28d6b55593c9eba7 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((CityWheel)target).onResume$$b9f9479fde69a39226d874539b77b2e3$$AndroidAOP();
      return null;
   }
}
