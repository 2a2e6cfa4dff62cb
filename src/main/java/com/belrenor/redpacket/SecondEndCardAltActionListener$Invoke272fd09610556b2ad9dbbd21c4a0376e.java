/*
 * Casts the target and first argument for the join point, runs the alternate end card click body
 * and returns null.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SecondEndCardAltActionListener$Invoke272fd09610556b2ad9dbbd21c4a0376e implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((SecondEndCardAltActionListener)target).onClick$$91a2bdb78086509618ba756bcc0db30c$$AndroidAOP((View)args[0]);
      return null;
   }
}
