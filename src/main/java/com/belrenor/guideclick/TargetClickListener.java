/*
 * Click listener that calls handleClick on the view held by its LifecycleClickTarget, and does
 * nothing when no target is set. On the first click, onClick builds one AndroidAOP join point for
 * onClick$$743227148c835a1991d6877df2083ef9$$AndroidAOP with a TargetClickListenerInvoker. It then
 * passes each click to that join point, so handleClick runs only if the join point calls the
 * invoker.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public final class TargetClickListener implements View.OnClickListener {
   /**
    * Volatile so the double-checked setup gives other threads a fully built join point.
    */
   private volatile AndroidAopJoinPoint onClickJoinPoint;
   /**
    * Null makes clicks a no-op; a non-null value must be a LifecycleClickTarget whose view is set.
    */
   public final ClickTarget target;

   public TargetClickListener(ClickTarget target) {
      this.target = target;
   }

   @AopKeep
   public final void onClick$$743227148c835a1991d6877df2083ef9$$AndroidAOP(View clicked) {
      ClickTarget clickTarget = this.target;
      // Any other ClickTarget type fails the cast below with ClassCastException, and a null view
      // fails with NullPointerException.
      if (clickTarget != null) {
         ((LifecycleClickTarget)clickTarget).view.handleClick();
      }
   }

   @Override
   @AopKeep
   public final void onClick(View clicked) {
      try {
         // build the join point once, then route every click through it
         if (this.onClickJoinPoint == null) {
            synchronized(this) {
               if (this.onClickJoinPoint == null) {
                  AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_u$Invoke652a69968a3d9d5cf6625722dd535464", TargetClickListener.class, "onClick", "onClick$$743227148c835a1991d6877df2083ef9$$AndroidAOP", false, this);
                  point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new TargetClickListenerInvoker(), false);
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
    * The erased cast lets any throwable, checked ones included, leave onClick unchanged.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
