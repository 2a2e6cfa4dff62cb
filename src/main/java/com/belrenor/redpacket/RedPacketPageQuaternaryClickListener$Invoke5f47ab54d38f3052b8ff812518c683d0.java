/*
 * Lets the join point invoke the quaternary click body by casting the target and args[0] to their
 * declared types, returning null.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RedPacketPageQuaternaryClickListener$Invoke5f47ab54d38f3052b8ff812518c683d0 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((RedPacketPageQuaternaryClickListener)target).onClick$$0119a10a529afe2e6e8878f5aefd436d$$AndroidAOP((View)args[0]);
      return null;
   }
}
