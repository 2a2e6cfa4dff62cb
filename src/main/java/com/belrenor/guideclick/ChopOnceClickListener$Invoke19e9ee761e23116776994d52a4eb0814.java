/*
 * Adapter through which the join point calls ChopOnceClickListener's click body, casting the
 * target and args[0] to View and returning null for the void result.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChopOnceClickListener$Invoke19e9ee761e23116776994d52a4eb0814 implements InvokeMethod {
   @Override
   public Object invoke(Object t, Object[] args) {
      ((ChopOnceClickListener)t).onClick$$ef0002f7d4fdd7fc5f6b5a9b421fb6f6$$AndroidAOP((View)args[0]);
      return null;
   }
}
