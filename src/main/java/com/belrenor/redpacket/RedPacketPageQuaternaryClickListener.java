/*
 * Reports clicks on a RedPacketPage view to the page's ClickTracker, with the report made from the
 * $$AndroidAOP method rather than from onClick itself. onClick creates a single
 * AndroidAopJoinPoint on first use and then runs it with the view. The join point reaches the body
 * through the paired InvokeMethod class registered during setup. Throwables from that chain are
 * passed to rethrow$, which throws them to the caller as they are.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ClickTracker;
import com.belrenor.sdk.basead.ui.component.emdcardimprove.RedPacketPage;

public final class RedPacketPageQuaternaryClickListener implements View.OnClickListener {
   /**
    * Set once under the lock and read without it afterwards; volatile keeps that unsynchronized
    * read from seeing a half-built point.
    */
   private volatile AndroidAopJoinPoint onClick$$0119a10a529afe2e6e8878f5aefd436d$$AndroidAOPField;
   public final RedPacketPage page;

   public RedPacketPageQuaternaryClickListener(RedPacketPage page) {
      this.page = page;
   }

   @Override
   @AopKeep
   public final void onClick(View view) {
      try {
         AndroidAopJoinPoint point;
         if ((point = this.onClick$$0119a10a529afe2e6e8878f5aefd436d$$AndroidAOPField) == null) {
            synchronized(this) {
               if (this.onClick$$0119a10a529afe2e6e8878f5aefd436d$$AndroidAOPField == null) {
                  (point = new AndroidAopJoinPoint("com_belrenor_a2_m$Invoke5f47ab54d38f3052b8ff812518c683d0", RedPacketPageQuaternaryClickListener.class, "onClick", "onClick$$0119a10a529afe2e6e8878f5aefd436d$$AndroidAOP", false, this)).setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new RedPacketPageQuaternaryClickListener$Invoke5f47ab54d38f3052b8ff812518c683d0(), false);
                  this.onClick$$0119a10a529afe2e6e8878f5aefd436d$$AndroidAOPField = point;
               }
            }
         }

         // Reads the field, since point remains null when another thread stored the join point
         // while this one waited for the lock.
         this.onClick$$0119a10a529afe2e6e8878f5aefd436d$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @AopKeep
   public final void onClick$$0119a10a529afe2e6e8878f5aefd436d$$AndroidAOP(View view) {
      ClickTracker entity;
      // A null tracker skips reporting, and the method then does nothing.
      if ((entity = this.page.clickTracker) != null) {
         entity.track(14, 31);
      }

   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is erased, so nothing is checked at runtime and checked exceptions also pass
      // out without a throws clause.
      throw (T) thrown;
   }
}
