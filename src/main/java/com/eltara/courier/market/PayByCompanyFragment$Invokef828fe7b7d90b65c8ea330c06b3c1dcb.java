/*
 * Passes the join point's call on to PayByCompanyFragment's resume body, which takes no arguments,
 * so params is not read and null is returned.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayByCompanyFragment$Invokef828fe7b7d90b65c8ea330c06b3c1dcb implements InvokeMethod {

   @Override
   public Object invoke(Object thisObject, Object[] params) {
    ((PayByCompanyFragment)thisObject).onResume$$379bcfb00d08abbd908b1c59468097e5$$AndroidAOP();
return null;
   }
}
