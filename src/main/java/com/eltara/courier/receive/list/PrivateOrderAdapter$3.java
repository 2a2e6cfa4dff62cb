/*
 * Click listener whose onClick is routed through an AndroidAOP join point matched against
 * com.eltara.aop.MatchOnClick. The real click body is reached through the matching Invoke helper
 * and starts a RobOrderThread given this listener. Each listener builds its join point once, under
 * double-checked locking, and reuses it for every later click.
 */
package com.eltara.courier.receive.list;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

class PrivateOrderAdapter$3 implements View.OnClickListener {
   /**
    * Volatile, so a thread that sees it non-null also sees every setter call made before it was
    * assigned.
    */
   private volatile AndroidAopJoinPoint onClick$$6d2dc25d7c5b34fa2db55c3b64fa36b1$$AndroidAOPField;
   final PrivateOrderAdapter adapter;
   final String expid;

   PrivateOrderAdapter$3(final PrivateOrderAdapter adapter, final String expid) {
      this.adapter = adapter;
      this.expid = expid;
   }

   @AopKeep
   public final void onClick$$6d2dc25d7c5b34fa2db55c3b64fa36b1$$AndroidAOP(View v) {
      (new RobOrderThread(this)).start();
   }

   @AopKeep
   public void onClick(View v) {
      try {
         // Join point is built lazily once, then every click goes through it
         if(onClick$$6d2dc25d7c5b34fa2db55c3b64fa36b1$$AndroidAOPField == null) {
            synchronized(this) {
               if(onClick$$6d2dc25d7c5b34fa2db55c3b64fa36b1$$AndroidAOPField == null) {
                  AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_list_PrivateOrderAdapter$3$Invoke40bd66ae67076738f2cadef6b316230f", PrivateOrderAdapter$3.class, "onClick", "onClick$$6d2dc25d7c5b34fa2db55c3b64fa36b1$$AndroidAOP", false, this);
                  point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"v"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new PrivateOrderAdapter$3$Invoke40bd66ae67076738f2cadef6b316230f(), false);
                  // Assigned only after full configuration, so no click can run a half-built
                  // point.
                  onClick$$6d2dc25d7c5b34fa2db55c3b64fa36b1$$AndroidAOPField = point;
               }
            }
         }

         onClick$$6d2dc25d7c5b34fa2db55c3b64fa36b1$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
      } catch (Throwable undeclared) {
         // rethrow$ never returns, so the throw keyword only satisfies flow analysis. Checked
         // exceptions from aspects escape unwrapped.
         throw rethrow$(undeclared);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
