/*
 * Casts the join point's target to HelperOperationActivity and calls its resume wrapper, ignoring
 * args and always returning null.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class HelperOperationActivity$Invokeb776c6ee3a699529e0b11c1858b05a0b implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((HelperOperationActivity)target).onResume$$178c03bf34d71ec30fe0f4c117392b8b$$AndroidAOP();
      return null;
   }
}
