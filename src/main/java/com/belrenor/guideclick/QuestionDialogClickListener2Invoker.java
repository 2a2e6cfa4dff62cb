/*
 * Lets the join point run QuestionDialogClickListener2's click body: it casts target and args[0],
 * makes the call, and returns null because the method is void.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class QuestionDialogClickListener2Invoker implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((QuestionDialogClickListener2)target).onClick$$3d28146370e321b90f3d21b594a99408$$AndroidAOP((View)args[0]);
      return null;
   }
}
