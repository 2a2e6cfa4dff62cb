/*
 * Casts the join point's target to LengthAndWeightActivity and calls its resume wrapper, ignoring
 * args and always returning null.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class LengthAndWeightActivity$Invokeaa9175d08d67c26ae32dc1a41a637a0d implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((LengthAndWeightActivity)target).onResume$$3e1a0e6967179879d0bc8ea3bfe1c729$$AndroidAOP();
      return null;
   }
}
