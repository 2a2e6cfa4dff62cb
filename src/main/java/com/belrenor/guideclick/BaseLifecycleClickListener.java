/*
 * Click listener that, when a click arrives and its target is set, looks up the target view's
 * action handler and reports action code 11 with that view's click area. onClick builds one
 * AndroidAOP join point per listener on first use, naming the
 * onClick$$4625ac89115bd6626e54aad56b5befbf$$AndroidAOP body and a
 * BaseLifecycleClickListenerInvoker. It then passes each click to that join point, so the body
 * runs only when the join point calls the invoker.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.action.DialogActionHandler;
import com.belrenor.sdk.basead.ui.guidetoclickv2.BaseLifecycleG2CV2View;

public final class BaseLifecycleClickListener implements View.OnClickListener {
   /**
    * Volatile so the double-checked setup in onClick gives other threads a fully built join point,
    * never a half-initialised one.
    */
   private volatile AndroidAopJoinPoint onClickJoinPoint;
   /**
    * May be null, in which case clicks do nothing; otherwise it must be a LifecycleClickTarget.
    */
   public final ClickTarget target;

   public BaseLifecycleClickListener(ClickTarget target) {
      this.target = target;
   }

   @AopKeep
   public final void onClick$$4625ac89115bd6626e54aad56b5befbf$$AndroidAOP(View clicked) {
      ClickTarget clickTarget = this.target;
      if (clickTarget != null) {
         // Any other ClickTarget implementation makes this cast throw ClassCastException.
         LifecycleClickTarget lifecycleTarget = (LifecycleClickTarget)clickTarget;
         BaseLifecycleG2CV2View targetView = lifecycleTarget.view;
         // The handler is read on each click, so one set after construction is used and a null one
         // drops the click.
         DialogActionHandler handler = targetView.actionHandler;
         if (handler != null) {
            handler.handleAction(11, targetView.getClickArea());
         }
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
                  AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_t$Invoke9e17938180032dfbe2ebbae03e0ed74e", BaseLifecycleClickListener.class, "onClick", "onClick$$4625ac89115bd6626e54aad56b5befbf$$AndroidAOP", false, this);
                  point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new BaseLifecycleClickListenerInvoker(), false);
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
    * The cast to the type parameter is erased, so checked and unchecked throwables leave onClick
    * as they are, without wrapping.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
