/*
 * Casts the receiver to PrivateOrderAdapter and calls its woven _lambda$convert$2 body with the
 * ListItemInfo and View taken from the argument array by position.
 */
package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.eltara.bean.ListItemInfo;

public class PrivateOrderAdapter$Invoke5176e7693f57eeb2e35c7da1fbb29e10 implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      ((PrivateOrderAdapter)_this)._lambda$convert$2$$24ea756ea60fb015d941a6dfa68c9c3e$$AndroidAOP((ListItemInfo)args[0], (View)args[1]);
      return null;
   }
}
