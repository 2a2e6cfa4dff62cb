/*
 * Calls the secondary click body on the target for the join point, casting args[0] to View and
 * returning null as the result.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RedPacketPageSecondaryClickListener$Invokef04b7639097d766bf8d212dbd69ad5b8 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((RedPacketPageSecondaryClickListener)target).onClick$$f8eaf52e0fa2a11f3703a76cd688e988$$AndroidAOP((View)args[0]);
      return null;
   }
}
