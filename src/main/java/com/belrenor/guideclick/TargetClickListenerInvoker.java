/*
 * Lets the join point run TargetClickListener's click body: it casts target and args[0], makes the
 * call, and returns null for void.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TargetClickListenerInvoker implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((TargetClickListener)target).onClick$$743227148c835a1991d6877df2083ef9$$AndroidAOP((View)args[0]);
      return null;
   }
}
