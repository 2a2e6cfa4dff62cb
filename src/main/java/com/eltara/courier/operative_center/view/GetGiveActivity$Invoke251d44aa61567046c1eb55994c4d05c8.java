/*
 * Casts the join point's target to GetGiveActivity and calls its resume wrapper, ignoring args and
 * always returning null.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetGiveActivity$Invoke251d44aa61567046c1eb55994c4d05c8 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((GetGiveActivity)target).onResume$$0a0bd97344e11215ea2eda59d6274d03$$AndroidAOP();
      return null;
   }
}
