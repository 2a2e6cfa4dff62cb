/*
 * Casts the join point's target to InternationalOperationActivity and calls its resume wrapper,
 * ignoring args and always returning null.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class InternationalOperationActivity$Invokedca7e00a157c36bffdea9cf235dc78ef implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((InternationalOperationActivity)target).onResume$$776f10c6594058473186df1bee8250ce$$AndroidAOP();
      return null;
   }
}
