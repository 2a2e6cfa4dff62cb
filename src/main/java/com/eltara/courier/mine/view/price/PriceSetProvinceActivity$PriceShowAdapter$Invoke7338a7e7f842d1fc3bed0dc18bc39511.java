/*
 * Lets an AndroidAOP join point run a price row's modify-click body on the given adapter. It casts
 * the three arguments in order to StringBuilder, String[] and View, and returns null.
 */
package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PriceSetProvinceActivity$PriceShowAdapter$Invoke7338a7e7f842d1fc3bed0dc18bc39511 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((PriceSetProvinceActivity.PriceShowAdapter)target)._lambda$onBindViewHolder$0$$90cde6ee7d7b33c27692e5338c88e3d5$$AndroidAOP((StringBuilder)args[0], (String[])args[1], (View)args[2]);
      return null;
   }
}
