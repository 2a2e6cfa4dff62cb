/*
 * Casts the receiver to PrivateOrderAdapter and forwards a ListItemInfo and a View, in that order,
 * to the woven _lambda$convert$5 body.
 */
package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.eltara.bean.ListItemInfo;

public class PrivateOrderAdapter$Invoke4a157af897a6ff44aace85efb67d7521 implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      ((PrivateOrderAdapter)_this)._lambda$convert$5$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOP((ListItemInfo)args[0], (View)args[1]);
      return null;
   }
}
