/*
 * Sends clicks on a RedPacketPage view to the page's ClickTracker by way of an AndroidAOP join
 * point. On the first click, onClick builds the join point inside a synchronized block, registers
 * the paired InvokeMethod, and caches the result in a volatile field. Every click then executes it
 * with the view, and the InvokeMethod calls the $$AndroidAOP method that performs the tracking.
 * Throwables are rethrown unchanged via rethrow$.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ClickTracker;
import com.belrenor.sdk.basead.ui.component.emdcardimprove.RedPacketPage;

public final class RedPacketPageTertiaryClickListener implements View.OnClickListener {
   /**
    * Lazily created and then reused for every later click; volatile keeps the lock-free first
    * check correct across threads.
    */
   private volatile AndroidAopJoinPoint onClick$$94fb43935c7722c2b0c891a7df3e014a$$AndroidAOPField;
   public final RedPacketPage page;

   public RedPacketPageTertiaryClickListener(RedPacketPage page) {
      this.page = page;
   }

   @Override
   @AopKeep
   public final void onClick(View view) {
      try {
         AndroidAopJoinPoint point;
         if ((point = this.onClick$$94fb43935c7722c2b0c891a7df3e014a$$AndroidAOPField) == null) {
            synchronized(this) {
               if (this.onClick$$94fb43935c7722c2b0c891a7df3e014a$$AndroidAOPField == null) {
                  (point = new AndroidAopJoinPoint("com_belrenor_a2_l$Invokec3b586bf178cb0bd21979c911766f58e", RedPacketPageTertiaryClickListener.class, "onClick", "onClick$$94fb43935c7722c2b0c891a7df3e014a$$AndroidAOP", false, this)).setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new RedPacketPageTertiaryClickListener$Invokec3b586bf178cb0bd21979c911766f58e(), false);
                  this.onClick$$94fb43935c7722c2b0c891a7df3e014a$$AndroidAOPField = point;
               }
            }
         }

         // Reads the field again because point is left null if another thread set the field while
         // this thread waited.
         this.onClick$$94fb43935c7722c2b0c891a7df3e014a$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @AopKeep
   public final void onClick$$94fb43935c7722c2b0c891a7df3e014a$$AndroidAOP(View view) {
      ClickTracker entity;
      // When the page holds no tracker, the click is ignored.
      if ((entity = this.page.clickTracker) != null) {
         entity.track(14, 30);
      }

   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
