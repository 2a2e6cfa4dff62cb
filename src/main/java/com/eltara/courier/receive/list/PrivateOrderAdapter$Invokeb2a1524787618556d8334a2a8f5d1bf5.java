/*
 * Calls the static woven body _lambda$convert$8 on PrivateOrderAdapter, so the receiver is ignored
 * and only the ListViewHolder and View arguments are passed.
 */
package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrivateOrderAdapter$Invokeb2a1524787618556d8334a2a8f5d1bf5 implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      PrivateOrderAdapter._lambda$convert$8$$b3dcfadb183d408e8d72d810dd20950a$$AndroidAOP((ListViewHolder)args[0], (View)args[1]);
      return null;
   }
}
