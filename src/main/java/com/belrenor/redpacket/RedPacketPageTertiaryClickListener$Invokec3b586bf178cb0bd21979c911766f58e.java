/*
 * Reached by the join point, it casts the target and its single View argument and runs the
 * tertiary click body, returning null.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RedPacketPageTertiaryClickListener$Invokec3b586bf178cb0bd21979c911766f58e implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((RedPacketPageTertiaryClickListener)target).onClick$$94fb43935c7722c2b0c891a7df3e014a$$AndroidAOP((View)args[0]);
      return null;
   }
}
