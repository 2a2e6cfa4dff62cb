/*
 * Adapter that calls FingerNewClickListener's body method with args[0] as a View and returns null.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FingerNewClickListener$Invokec385fa8b2dea68120c9bd6a46664722f implements InvokeMethod {
   @Override
   public Object invoke(Object t, Object[] args) {
      ((FingerNewClickListener)t).onClick$$65e8fa29fa7c22e77f51a57467e29231$$AndroidAOP((View)args[0]);
      return null;
   }
}
