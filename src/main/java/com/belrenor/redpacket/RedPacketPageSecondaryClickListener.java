/*
 * Records clicks from a RedPacketPage view in the page's ClickTracker, with onClick acting only as
 * the entry into an AndroidAOP join point. The join point is built lazily with double-checked
 * locking and configured with the cut class, argument types, parameter name, void return and the
 * paired InvokeMethod. Executing it leads through that InvokeMethod to the $$AndroidAOP method,
 * which does the tracking. Failures pass through rethrow$ unchanged.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ClickTracker;
import com.belrenor.sdk.basead.ui.component.emdcardimprove.RedPacketPage;

public final class RedPacketPageSecondaryClickListener implements View.OnClickListener {
   /**
    * Holds the single join point for this listener; volatile is needed so the null check outside
    * synchronized is reliable.
    */
   private volatile AndroidAopJoinPoint onClick$$f8eaf52e0fa2a11f3703a76cd688e988$$AndroidAOPField;
   public final RedPacketPage page;

   public RedPacketPageSecondaryClickListener(RedPacketPage page) {
      this.page = page;
   }

   @Override
   @AopKeep
   public final void onClick(View view) {
      try {
         AndroidAopJoinPoint point;
         if ((point = this.onClick$$f8eaf52e0fa2a11f3703a76cd688e988$$AndroidAOPField) == null) {
            synchronized(this) {
               if (this.onClick$$f8eaf52e0fa2a11f3703a76cd688e988$$AndroidAOPField == null) {
                  (point = new AndroidAopJoinPoint("com_belrenor_a2_k$Invokef04b7639097d766bf8d212dbd69ad5b8", RedPacketPageSecondaryClickListener.class, "onClick", "onClick$$f8eaf52e0fa2a11f3703a76cd688e988$$AndroidAOP", false, this)).setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new RedPacketPageSecondaryClickListener$Invokef04b7639097d766bf8d212dbd69ad5b8(), false);
                  this.onClick$$f8eaf52e0fa2a11f3703a76cd688e988$$AndroidAOPField = point;
               }
            }
         }

         // The field, not point, is read here because point is null whenever another thread
         // created the join point first.
         this.onClick$$f8eaf52e0fa2a11f3703a76cd688e988$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
      } catch (Throwable thrown) {
         // rethrow$ always throws, so this throw only satisfies the compiler and is never reached.
         throw rethrow$(thrown);
      }
   }

   @AopKeep
   public final void onClick$$f8eaf52e0fa2a11f3703a76cd688e988$$AndroidAOP(View view) {
      ClickTracker entity;
      if ((entity = this.page.clickTracker) != null) {
         entity.track(14, 29);
      }

   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
