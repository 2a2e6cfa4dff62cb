/*
 * Passes each click on a RedPacketPage action view to the page's ClickTracker, routing it through
 * an AndroidAOP join point rather than calling the body directly. onClick builds the join point
 * once, ties it to the MatchOnClick cut class and the paired InvokeMethod, and then executes it
 * with the clicked view. That InvokeMethod casts back and calls the method ending in $$AndroidAOP,
 * which holds the real body. Any throwable from the join point leaves unchanged through rethrow$.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ClickTracker;
import com.belrenor.sdk.basead.ui.component.emdcardimprove.RedPacketPage;

public final class RedPacketPageActionClickListener implements View.OnClickListener {
   /**
    * The join point is built on the first click and reused after that; the field is volatile so a
    * thread that skips the lock still sees a fully configured point.
    */
   private volatile AndroidAopJoinPoint onClick$$599904c451a62bcc602dff971c270da8$$AndroidAOPField;
   public final RedPacketPage page;

   public RedPacketPageActionClickListener(RedPacketPage page) {
      this.page = page;
   }

   @Override
   @AopKeep
   public final void onClick(View view) {
      try {
         AndroidAopJoinPoint point;
         if ((point = this.onClick$$599904c451a62bcc602dff971c270da8$$AndroidAOPField) == null) {
            synchronized(this) {
               if (this.onClick$$599904c451a62bcc602dff971c270da8$$AndroidAOPField == null) {
                  (point = new AndroidAopJoinPoint("com_belrenor_a2_j$Invoked42d6d598e46353c3b3e5d50b21f7b0b", RedPacketPageActionClickListener.class, "onClick", "onClick$$599904c451a62bcc602dff971c270da8$$AndroidAOP", false, this)).setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new RedPacketPageActionClickListener$Invoked42d6d598e46353c3b3e5d50b21f7b0b(), false);
                  this.onClick$$599904c451a62bcc602dff971c270da8$$AndroidAOPField = point;
               }
            }
         }

         // Reads the field rather than point, because point stays null when another thread filled
         // the field first.
         this.onClick$$599904c451a62bcc602dff971c270da8$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @AopKeep
   public final void onClick$$599904c451a62bcc602dff971c270da8$$AndroidAOP(View view) {
      ClickTracker tracker;
      // If the page has no tracker, the click is dropped without error.
      if ((tracker = this.page.clickTracker) != null) {
         tracker.track(14, 28);
      }

   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
