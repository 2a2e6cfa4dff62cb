/*
 * Lets the join point run PuzzleClickListener's click body: it casts target and args[0], makes the
 * call, and returns null for void.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PuzzleClickListenerInvoker implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((PuzzleClickListener)target).onClick$$9093c9b5db16b4f7c1c73e3688c2ae81$$AndroidAOP((View)args[0]);
      return null;
   }
}
