/*
 * Click listener that, when a QuestionDialogG2CV2View has an action handler, reports the fixed
 * pair of codes 11 and 17 to it. On the first click, onClick builds one AndroidAOP join point for
 * onClick$$3d28146370e321b90f3d21b594a99408$$AndroidAOP with a
 * QuestionDialogClickListener2Invoker. It then passes each click to that join point, so the report
 * happens only if the join point calls the invoker.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.action.DialogActionHandler;
import com.belrenor.sdk.basead.ui.guidetoclickv2.QuestionDialogG2CV2View;

public final class QuestionDialogClickListener2 implements View.OnClickListener {
   /**
    * Volatile so the double-checked setup gives other threads a fully built join point.
    */
   private volatile AndroidAopJoinPoint onClickJoinPoint;
   /**
    * Must be non-null, because the click body reads its actionHandler without a check.
    */
   public final QuestionDialogG2CV2View dialog;

   public QuestionDialogClickListener2(QuestionDialogG2CV2View dialog) {
      this.dialog = dialog;
   }

   @AopKeep
   public final void onClick$$3d28146370e321b90f3d21b594a99408$$AndroidAOP(View clicked) {
      // The handler is read at click time, so one attached after construction is used and a null
      // one means the click is ignored.
      DialogActionHandler handler = this.dialog.actionHandler;
      if (handler != null) {
         // Both arguments are constants, so unlike BaseLifecycleClickListener nothing about the
         // view or the click changes what is reported.
         handler.handleAction(11, 17);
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
                  AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_z0$Invoke45c13d7b007480a15e47c16dbe22c69d", QuestionDialogClickListener2.class, "onClick", "onClick$$3d28146370e321b90f3d21b594a99408$$AndroidAOP", false, this);
                  point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new QuestionDialogClickListener2Invoker(), false);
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
    * The erased cast lets any throwable, checked ones included, escape onClick without being
    * wrapped.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
