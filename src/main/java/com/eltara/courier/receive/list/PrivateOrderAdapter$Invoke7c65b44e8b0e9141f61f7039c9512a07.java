/*
 * Invokes the adapter's woven _lambda$convert$7 body with three arguments taken by position: a
 * ListItemInfo, an int converted from the boxed second element via Conversions, and a View.
 */
package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.eltara.bean.ListItemInfo;

public class PrivateOrderAdapter$Invoke7c65b44e8b0e9141f61f7039c9512a07 implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      ((PrivateOrderAdapter)_this)._lambda$convert$7$$cccb7a81c06c9a5f12777d923e486da8$$AndroidAOP((ListItemInfo)args[0], Conversions.intValue(args[1]), (View)args[2]);
      return null;
   }
}
