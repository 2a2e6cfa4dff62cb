/*
 * Bridges the join point back to the listener by casting the target and first argument, calling
 * the wrapped click body and returning null for void.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RedPacketPageActionClickListener$Invoked42d6d598e46353c3b3e5d50b21f7b0b implements InvokeMethod {
   @Override
   public Object invoke(Object target, Object[] args) {
      ((RedPacketPageActionClickListener)target).onClick$$599904c451a62bcc602dff971c270da8$$AndroidAOP((View)args[0]);
      return null;
   }
}
