/*
 * Adapter that the AOP join point calls to run the bank protocol link handler on a
 * RealGetCashActivity; it casts the target and args[0] to View and returns null.
 */
package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RealGetCashActivity$Invoke854184d35f9e82f134ad8e1e8039b02f implements InvokeMethod {
   @Override
   public  Object invoke(Object targetObject, Object[] args){
               ((RealGetCashActivity)targetObject)._lambda$dealWithPayProtocol$1$$18f50fa3fa01c9ddb482ed68787709ab$$AndroidAOP((View) args[0]);
                return null;
      }
}
