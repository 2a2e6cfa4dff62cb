/*
 * Adapter that the AOP join point calls to run the wx protocol link handler on a
 * RealGetCashActivity; it casts the target and args[0] to View and returns null.
 */
package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RealGetCashActivity$Invoke54f480d9b022d03c7287b47c2bf92bef implements InvokeMethod {
   @Override
   public  Object invoke(Object targetObject, Object[] args){
               ((RealGetCashActivity)targetObject)._lambda$dealWithPayProtocol$0$$18f50fa3fa01c9ddb482ed68787709ab$$AndroidAOP((View) args[0]);
                return null;
      }
}
