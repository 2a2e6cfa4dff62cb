/*
 * Adapter used by the join point: it casts the target and args[0], calls the other end card click
 * body and returns null.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SecondEndCardOtherActionListener$Invokecad919296fb2a4d380cc13aa53d5cdf0 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((SecondEndCardOtherActionListener)target).onClick$$a089dd7ea00281acc40f089221b95f61$$AndroidAOP((View)args[0]);
      return null;
   }
}
