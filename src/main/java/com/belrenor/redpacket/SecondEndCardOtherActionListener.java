/*
 * Forwards clicks on an RPSecondEndCardView element to the view's ClickTracker through an
 * AndroidAOP join point instead of calling the tracker in onClick. The first click builds and
 * configures the join point inside a synchronized block and caches it in a volatile field. Each
 * click executes it with the view, and the paired InvokeMethod casts back and calls the
 * $$AndroidAOP method that does the tracking. Throwables propagate unchanged via rethrow$.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ClickTracker;
import com.belrenor.sdk.basead.ui.component.emdcardimprove.RPSecondEndCardView;

public final class SecondEndCardOtherActionListener implements View.OnClickListener {
   /**
    * Created once and reused for every click; volatile lets the first null check run without the
    * lock and still see a complete point.
    */
   private volatile AndroidAopJoinPoint onClick$$a089dd7ea00281acc40f089221b95f61$$AndroidAOPField;
   public final RPSecondEndCardView endCardView;

   public SecondEndCardOtherActionListener(RPSecondEndCardView endCardView) {
      this.endCardView = endCardView;
   }

   @Override
   @AopKeep
   public final void onClick(View view) {
      try {
         AndroidAopJoinPoint point;
         if ((point = this.onClick$$a089dd7ea00281acc40f089221b95f61$$AndroidAOPField) == null) {
            synchronized(this) {
               if (this.onClick$$a089dd7ea00281acc40f089221b95f61$$AndroidAOPField == null) {
                  (point = new AndroidAopJoinPoint("com_belrenor_a2_c$Invokecad919296fb2a4d380cc13aa53d5cdf0", SecondEndCardOtherActionListener.class, "onClick", "onClick$$a089dd7ea00281acc40f089221b95f61$$AndroidAOP", false, this)).setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new SecondEndCardOtherActionListener$Invokecad919296fb2a4d380cc13aa53d5cdf0(), false);
                  this.onClick$$a089dd7ea00281acc40f089221b95f61$$AndroidAOPField = point;
               }
            }
         }

         // Uses the field since point is still null when a different thread created the join point
         // during the wait.
         this.onClick$$a089dd7ea00281acc40f089221b95f61$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @AopKeep
   public final void onClick$$a089dd7ea00281acc40f089221b95f61$$AndroidAOP(View view) {
      ClickTracker entity;
      // No tracker on the end card view means the click goes unrecorded.
      if ((entity = this.endCardView.clickTracker) != null) {
         entity.track(15, 35);
      }

   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The unchecked cast is erased, so any throwable, checked or not, is thrown as it is.
      throw (T) thrown;
   }
}
