/*
 * Adapter that calls FingerClickListener's body method with args[0] cast to View, returning null
 * because that body is void.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FingerClickListener$Invoke49f005c476f7907776302d29f660deb7 implements InvokeMethod {
   @Override
   public Object invoke(Object t, Object[] args) {
      ((FingerClickListener)t).onClick$$51942a9b6a9cacffcd76129b485d3cf4$$AndroidAOP((View)args[0]);
      return null;
   }
}
