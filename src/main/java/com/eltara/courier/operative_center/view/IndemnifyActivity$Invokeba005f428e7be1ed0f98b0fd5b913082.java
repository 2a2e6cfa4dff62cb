/*
 * Casts the join point's target to IndemnifyActivity and calls its resume wrapper, ignoring args
 * and always returning null.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class IndemnifyActivity$Invokeba005f428e7be1ed0f98b0fd5b913082 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((IndemnifyActivity)target).onResume$$751e0f6f8c929e8567ef1968e6985420$$AndroidAOP();
      return null;
   }
}
