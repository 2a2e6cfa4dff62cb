package com.eltara.courier.market;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Bridges the click join point to the original body. params[0] is the clicked view.
 */
public class PayByCompanyFragment$1$Invoked8459202ec77dc1b66323b9d39cc684c implements InvokeMethod {

   @Override
   public Object invoke(Object thisObject, Object[] params) {
    ((PayByCompanyFragment$1)thisObject).onClick$$d29c1ec902423d70b7d1adf0e87309ff$$AndroidAOP((View) params[0]);
return null;
   }
}
