/*
 * Lets an AndroidAOP join point run the activity's onResume body, which calls super.onResume(), on
 * the given target and returns null.
 */
package com.eltara.courier.mine.view.price;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PriceSetProvinceActivity$Invoke4f1521db32a11fe5fb9565f8c78b5101 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((PriceSetProvinceActivity)target).onResume$$028b5d53c35fc8691232e813e9f0e319$$AndroidAOP();
      return null;
   }
}
