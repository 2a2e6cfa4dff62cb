package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Forwards to $5's original click body; args[0] is cast, so it must be a View.
 */
public class PrivateOrderAdapter$5$Invokef9905de416096969d92be5017c4f3819 implements InvokeMethod {
   public Object invoke(Object _this, Object[] args) {
      ((PrivateOrderAdapter$5)_this).onClick$$7988b39ac4a93442d7c45f6df1f08c64$$AndroidAOP((View)args[0]);
      return null;
   }
}
