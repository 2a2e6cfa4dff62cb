/*
 * Lets the join point run LuckyBagClickListener2's click body: it casts target and args[0], makes
 * the call, and returns null for void.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class LuckyBagClickListener2Invoker implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((LuckyBagClickListener2)target).onClick$$8bdeb4c0d6f2db475817fc28a0e3ba1a$$AndroidAOP((View)args[0]);
      return null;
   }
}
