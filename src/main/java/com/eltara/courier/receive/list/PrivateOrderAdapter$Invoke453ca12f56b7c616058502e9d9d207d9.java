/*
 * Lets the join point run the adapter's woven body _lambda$convert$1 by casting the receiver and
 * passing its single View argument.
 */
package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrivateOrderAdapter$Invoke453ca12f56b7c616058502e9d9d207d9 implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      ((PrivateOrderAdapter)_this)._lambda$convert$1$$5f481b79645ebdcde0ffad318713685d$$AndroidAOP((View)args[0]);
      return null;
   }
}
