/*
 * Click listener that hands each click to a PuzzleV2G2CV2View by calling its handleClick. On the
 * first click, onClick builds one AndroidAOP join point for
 * onClick$$9093c9b5db16b4f7c1c73e3688c2ae81$$AndroidAOP with a PuzzleClickListenerInvoker. It then
 * passes every click to that join point, so handleClick runs only if the join point calls the
 * invoker.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.guidetoclickv2.PuzzleV2G2CV2View;

public final class PuzzleClickListener implements View.OnClickListener {
   /**
    * Volatile so the double-checked setup gives other threads a fully built join point.
    */
   private volatile AndroidAopJoinPoint onClickJoinPoint;
   /**
    * Must be non-null, because the click body calls handleClick on it without a check.
    */
   public final PuzzleV2G2CV2View view;

   public PuzzleClickListener(PuzzleV2G2CV2View view) {
      this.view = view;
   }

   @AopKeep
   public final void onClick$$9093c9b5db16b4f7c1c73e3688c2ae81$$AndroidAOP(View clicked) {
      // The clicked View argument is ignored, so the same handleClick runs whichever view was
      // tapped.
      this.view.handleClick();
   }

   @Override
   @AopKeep
   public final void onClick(View clicked) {
      try {
         // build the join point once, then route every click through it
         if (this.onClickJoinPoint == null) {
            synchronized(this) {
               if (this.onClickJoinPoint == null) {
                  AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_x0$Invokebe99df4d0df9be4bf2b8c8c23818dd15", PuzzleClickListener.class, "onClick", "onClick$$9093c9b5db16b4f7c1c73e3688c2ae81$$AndroidAOP", false, this);
                  point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new PuzzleClickListenerInvoker(), false);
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
    * The erased cast lets any throwable from the join point, checked ones included, escape onClick
    * unchanged.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
