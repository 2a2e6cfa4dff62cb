/*
 * Click listener that hands each click to a LuckyBagG2CV2View by calling its handleClick. On the
 * first click, onClick builds one AndroidAOP join point for
 * onClick$$8bdeb4c0d6f2db475817fc28a0e3ba1a$$AndroidAOP with a LuckyBagClickListener2Invoker. It
 * then passes every click to that join point, so handleClick runs only if the join point calls the
 * invoker.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.guidetoclickv2.LuckyBagG2CV2View;

public final class LuckyBagClickListener2 implements View.OnClickListener {
   /**
    * Volatile so the double-checked setup gives other threads a fully built join point.
    */
   private volatile AndroidAopJoinPoint onClickJoinPoint;
   /**
    * Must be non-null, because the click body calls handleClick on it without a check.
    */
   public final LuckyBagG2CV2View view;

   public LuckyBagClickListener2(LuckyBagG2CV2View view) {
      this.view = view;
   }

   @AopKeep
   public final void onClick$$8bdeb4c0d6f2db475817fc28a0e3ba1a$$AndroidAOP(View clicked) {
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
                  AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_n0$Invokececc8028992388e8bf3a570e9491fd81", LuckyBagClickListener2.class, "onClick", "onClick$$8bdeb4c0d6f2db475817fc28a0e3ba1a$$AndroidAOP", false, this);
                  point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new LuckyBagClickListener2Invoker(), false);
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
