/*
 * Adapter that calls PlaceholderClickListener's empty body method with the first argument cast to
 * View and returns null.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PlaceholderClickListener$Invoke9f96d83fdb74664c2c8e71bc11e08a98 implements InvokeMethod {
   @Override
   public Object invoke(Object t, Object[] args) {
      ((PlaceholderClickListener)t).onClick$$b95521acdd47b9f36d9131974a437ed5$$AndroidAOP((View)args[0]);
      return null;
   }
}
