package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Forwards the join point call to $1's original click body; args[0] must be a View.
 */
public class PrivateOrderAdapter$1$Invoke77517477670e4508c0ad4d2b354b5e87 implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      ((PrivateOrderAdapter$1)_this).onClick$$3cb034d440ad988660d36394bd48776c$$AndroidAOP((View)args[0]);
      return null;
   }
}
