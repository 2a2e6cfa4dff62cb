/*
 * Adapter that the click join point calls to run
 * onClick$$18f50fa3fa01c9ddb482ed68787709ab$$AndroidAOP on the target activity, passing args[0] as
 * the View and returning null.
 */
package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RealGetCashActivity$Invokea37161b1954ec88b240d0a72b5e76b77 implements InvokeMethod {
   @Override
   public  Object invoke(Object targetObject, Object[] args){
               ((RealGetCashActivity)targetObject).onClick$$18f50fa3fa01c9ddb482ed68787709ab$$AndroidAOP((View) args[0]);
                return null;
      }
}
