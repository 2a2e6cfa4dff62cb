/*
 * Click listener whose own click body is empty. On the first click, onClick builds a single
 * AndroidAOP join point bound to onClick$$7d708264ac4b023b6f439c93093e37e4$$AndroidAOP through
 * EmptyClickListener2Invoker. It passes every click to that join point, so whatever a click does
 * comes only from the join point's own handling.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public final class EmptyClickListener2 implements View.OnClickListener {
   /**
    * Volatile so the double-checked setup publishes a fully built join point to every thread.
    */
   private volatile AndroidAopJoinPoint onClickJoinPoint;

   @Override
   @AopKeep
   public final void onClick(View clicked) {
      try {
         // build the join point once, then route every click through it
         if (this.onClickJoinPoint == null) {
            synchronized(this) {
               if (this.onClickJoinPoint == null) {
                  AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_s$Invokefd3ed19352ef8969bd22e7c46afe9eab", EmptyClickListener2.class, "onClick", "onClick$$7d708264ac4b023b6f439c93093e37e4$$AndroidAOP", false, this);
                  point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new EmptyClickListener2Invoker(), false);
                  this.onClickJoinPoint = point;
               }
            }
         }

         this.onClickJoinPoint.joinPointExecute(new Object[]{clicked}, null);
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Left empty, so when the join point calls it through the invoker, the call has no effect.
    */
   @AopKeep
   public final void onClick$$7d708264ac4b023b6f439c93093e37e4$$AndroidAOP(View clicked) {
   }

   /**
    * Erasure turns this cast into a no-op, so the original throwable, checked or not, is rethrown
    * unwrapped.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
