/*
 * Casts the join point's target to InvoiceActivity and calls its resume wrapper, ignoring args and
 * always returning null.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class InvoiceActivity$Invokea0bae56d57d12c27181bfb4271a1d859 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((InvoiceActivity)target).onResume$$cd032ec3a10ebe1ae14776304a48d3b3$$AndroidAOP();
      return null;
   }
}
