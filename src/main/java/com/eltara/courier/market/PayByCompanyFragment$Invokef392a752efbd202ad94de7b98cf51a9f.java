/*
 * Passes the join point's call on to PayByCompanyFragment's visible-hint body, unboxing params[0]
 * into the boolean it takes and returning null because that body is void.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayByCompanyFragment$Invokef392a752efbd202ad94de7b98cf51a9f implements InvokeMethod {

   @Override
   public Object invoke(Object thisObject, Object[] params) {
    ((PayByCompanyFragment)thisObject).setUserVisibleHint$$fc409e4cf964162932d00da38658ad71$$AndroidAOP(Conversions.booleanValue(params[0]));
return null;
   }
}
