package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Forwards to $4's original click body; args[0] is cast, so it must be a View.
 */
public class PrivateOrderAdapter$4$Invokec86521c789ac60d8d82a2a89bca3ddbc implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      ((PrivateOrderAdapter$4)_this).onClick$$27214c07bc00844c750e09de476442f8$$AndroidAOP((View)args[0]);
      return null;
   }
}
