/*
 * Adapts the join point's generic invoke call to the listener's click body by casting the receiver
 * and its single View argument.
 */
package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrivateOrderAdapter$3$Invoke40bd66ae67076738f2cadef6b316230f implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      ((PrivateOrderAdapter$3)_this).onClick$$6d2dc25d7c5b34fa2db55c3b64fa36b1$$AndroidAOP((View)args[0]);
      return null;
   }
}
