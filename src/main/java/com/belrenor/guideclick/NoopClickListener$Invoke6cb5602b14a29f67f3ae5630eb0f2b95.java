/*
 * Adapter that calls NoopClickListener's empty body method with args[0] as View and returns null.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NoopClickListener$Invoke6cb5602b14a29f67f3ae5630eb0f2b95 implements InvokeMethod {
   @Override
   public Object invoke(Object t, Object[] args) {
      ((NoopClickListener)t).onClick$$1c63862627dfcaec7682139c4d3c73f2$$AndroidAOP((View)args[0]);
      return null;
   }
}
