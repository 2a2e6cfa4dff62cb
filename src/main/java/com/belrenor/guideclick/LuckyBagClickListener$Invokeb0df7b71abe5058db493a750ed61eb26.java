/*
 * Adapter that calls LuckyBagClickListener's body method with args[0] cast to View and returns
 * null for the void result.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class LuckyBagClickListener$Invokeb0df7b71abe5058db493a750ed61eb26 implements InvokeMethod {
   @Override
   public Object invoke(Object t, Object[] args) {
      ((LuckyBagClickListener)t).onClick$$b0e91e68d9aabb2fc9d1208bdded0773$$AndroidAOP((View)args[0]);
      return null;
   }
}
