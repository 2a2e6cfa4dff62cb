/*
 * Casts the join point's target to KouJianActivity and calls its resume wrapper, ignoring args and
 * always returning null.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class KouJianActivity$Invokeca08fbbffb3be809a2b42374fc02aaee implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((KouJianActivity)target).onResume$$b158fc55e1d8c7e7591abd68e58996c6$$AndroidAOP();
      return null;
   }
}
