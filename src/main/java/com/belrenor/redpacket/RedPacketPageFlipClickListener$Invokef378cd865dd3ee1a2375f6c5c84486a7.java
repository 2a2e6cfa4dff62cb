/*
 * Adapter the join point calls to reach the flip body: it casts the target and args[0], calls the
 * $$AndroidAOP method, and returns null.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RedPacketPageFlipClickListener$Invokef378cd865dd3ee1a2375f6c5c84486a7 implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((RedPacketPageFlipClickListener)target).onClick$$4e5b7edc6b59f7ebbcb5eae6a261b225$$AndroidAOP((View)args[0]);
      return null;
   }
}
