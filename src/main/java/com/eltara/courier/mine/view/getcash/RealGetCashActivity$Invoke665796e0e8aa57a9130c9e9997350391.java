/*
 * Adapter that the onResume join point calls to run
 * onResume$$03689369fcf47c33dad38243fd7f3abd$$AndroidAOP on the target activity; it uses no
 * arguments and returns null.
 */
package com.eltara.courier.mine.view.getcash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RealGetCashActivity$Invoke665796e0e8aa57a9130c9e9997350391 implements InvokeMethod {
   @Override
   public  Object invoke(Object targetObject, Object[] args){
               ((RealGetCashActivity)targetObject).onResume$$03689369fcf47c33dad38243fd7f3abd$$AndroidAOP();
                return null;
      }
}
