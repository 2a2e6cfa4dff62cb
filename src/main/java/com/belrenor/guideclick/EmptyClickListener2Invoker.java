/*
 * Called by the join point: casts target to EmptyClickListener2 and args[0] to View, runs the
 * empty body, and returns null.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EmptyClickListener2Invoker implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((EmptyClickListener2)target).onClick$$7d708264ac4b023b6f439c93093e37e4$$AndroidAOP((View)args[0]);
      return null;
   }
}
