/*
 * Lets the join point run BaseLifecycleClickListener's click body: it casts target and args[0],
 * makes the call, and returns null for the void method.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseLifecycleClickListenerInvoker implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((BaseLifecycleClickListener)target).onClick$$4625ac89115bd6626e54aad56b5befbf$$AndroidAOP((View)args[0]);
      return null;
   }
}
