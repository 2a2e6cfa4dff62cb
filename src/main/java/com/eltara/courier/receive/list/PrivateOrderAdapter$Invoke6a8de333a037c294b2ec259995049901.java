/*
 * Runs the adapter's woven _lambda$convert$3 body for the join point, converting argument zero to
 * a String via Conversions and casting argument one to View.
 */
package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrivateOrderAdapter$Invoke6a8de333a037c294b2ec259995049901 implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      ((PrivateOrderAdapter)_this)._lambda$convert$3$$d85a36a4290da38af692c81e494aed15$$AndroidAOP(Conversions.stringValue(args[0]), (View)args[1]);
      return null;
   }
}
