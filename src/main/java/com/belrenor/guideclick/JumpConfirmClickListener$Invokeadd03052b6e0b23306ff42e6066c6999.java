/*
 * Adapter that calls JumpConfirmClickListener's body method with the first argument cast to View,
 * returning null.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JumpConfirmClickListener$Invokeadd03052b6e0b23306ff42e6066c6999 implements InvokeMethod {
   @Override
   public Object invoke(Object t, Object[] args) {
      ((JumpConfirmClickListener)t).onClick$$94fe05213654c03b06eca19fc044c13f$$AndroidAOP((View)args[0]);
      return null;
   }
}
