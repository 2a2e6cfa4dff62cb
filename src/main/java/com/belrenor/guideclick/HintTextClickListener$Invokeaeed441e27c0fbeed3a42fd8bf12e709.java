/*
 * Adapter that calls HintTextClickListener's body method, cast from the target, with args[0] as
 * View, and returns null.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class HintTextClickListener$Invokeaeed441e27c0fbeed3a42fd8bf12e709 implements InvokeMethod {
   @Override
   public Object invoke(Object t, Object[] args) {
      ((HintTextClickListener)t).onClick$$c3590989408b1bcfee30a2f5f66655ea$$AndroidAOP((View)args[0]);
      return null;
   }
}
