/*
 * Reaches the static woven body _lambda$convert$6 without using the receiver, passing the
 * ListViewHolder and View from the argument array in order.
 */
package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrivateOrderAdapter$Invokef4b0578de94d5827ded22521f5c34ebd implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      PrivateOrderAdapter._lambda$convert$6$$b3dcfadb183d408e8d72d810dd20950a$$AndroidAOP((ListViewHolder)args[0], (View)args[1]);
      return null;
   }
}
