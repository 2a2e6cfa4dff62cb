/*
 * Passes the join point's call on to PayByCompanyFragment's hidden-state body, unboxing params[0]
 * into the boolean it takes and returning null because that body is void.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayByCompanyFragment$Invokebdcfa1e4110b2623e5d2d2f8e106c711 implements InvokeMethod {

   @Override
   public Object invoke(Object thisObject, Object[] params) {
    ((PayByCompanyFragment)thisObject).onHiddenChanged$$fc409e4cf964162932d00da38658ad71$$AndroidAOP(Conversions.booleanValue(params[0]));
return null;
   }
}
