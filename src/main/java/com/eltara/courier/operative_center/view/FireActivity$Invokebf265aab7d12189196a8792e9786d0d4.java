/*
 * Casts the join point's target to FireActivity and calls its resume wrapper, ignoring args and
 * always returning null.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FireActivity$Invokebf265aab7d12189196a8792e9786d0d4 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((FireActivity)target).onResume$$e069995f41347aced736ba0bb7b2733b$$AndroidAOP();
      return null;
   }
}
