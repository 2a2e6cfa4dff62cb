/*
 * Logs clicks on an RPSecondEndCardView element to the view's ClickTracker, with the logging
 * placed in the $$AndroidAOP method and reached through an AndroidAOP join point. onClick creates
 * that join point once with double-checked locking and configures it with the MatchOnClick cut
 * class and the paired InvokeMethod. On each click it executes the join point with the view, and
 * the InvokeMethod then calls the body. Throwables leave unchanged through rethrow$.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ClickTracker;
import com.belrenor.sdk.basead.ui.component.emdcardimprove.RPSecondEndCardView;

public final class SecondEndCardAltActionListener implements View.OnClickListener {
   /**
    * Single cached join point; volatile is what makes the unsynchronized first check safe to rely
    * on for a fully built object.
    */
   private volatile AndroidAopJoinPoint onClick$$91a2bdb78086509618ba756bcc0db30c$$AndroidAOPField;
   public final RPSecondEndCardView endCardView;

   public SecondEndCardAltActionListener(RPSecondEndCardView endCardView) {
      this.endCardView = endCardView;
   }

   @Override
   @AopKeep
   public final void onClick(View view) {
      try {
         AndroidAopJoinPoint point;
         if ((point = this.onClick$$91a2bdb78086509618ba756bcc0db30c$$AndroidAOPField) == null) {
            synchronized(this) {
               if (this.onClick$$91a2bdb78086509618ba756bcc0db30c$$AndroidAOPField == null) {
                  (point = new AndroidAopJoinPoint("com_belrenor_a2_b$Invoke272fd09610556b2ad9dbbd21c4a0376e", SecondEndCardAltActionListener.class, "onClick", "onClick$$91a2bdb78086509618ba756bcc0db30c$$AndroidAOP", false, this)).setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new SecondEndCardAltActionListener$Invoke272fd09610556b2ad9dbbd21c4a0376e(), false);
                  this.onClick$$91a2bdb78086509618ba756bcc0db30c$$AndroidAOPField = point;
               }
            }
         }

         // Reads the field because point remains null on the path where another thread stored it
         // first.
         this.onClick$$91a2bdb78086509618ba756bcc0db30c$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @AopKeep
   public final void onClick$$91a2bdb78086509618ba756bcc0db30c$$AndroidAOP(View view) {
      ClickTracker entity;
      // A missing tracker on the end card view means nothing is recorded.
      if ((entity = this.endCardView.clickTracker) != null) {
         entity.track(15, 34);
      }

   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // Erasure removes the cast, so the original throwable reaches the caller as it was thrown.
      throw (T) thrown;
   }
}
