/*
 * Reports clicks on an RPSecondEndCardView to that view's ClickTracker, reaching the reporting
 * code only through an AndroidAOP join point. onClick lazily builds one join point per listener
 * and caches it in a volatile field. It then executes the join point with the clicked view, and
 * the paired InvokeMethod calls the $$AndroidAOP method holding the body. Any throwable is passed
 * to the caller unchanged by rethrow$.
 */
package com.belrenor.redpacket;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ClickTracker;
import com.belrenor.sdk.basead.ui.component.emdcardimprove.RPSecondEndCardView;

public final class SecondEndCardActionListener implements View.OnClickListener {
   /**
    * Built on first use under the lock; volatile ensures other threads see it fully initialized
    * after the null check.
    */
   private volatile AndroidAopJoinPoint onClick$$f8f923d4d4010f25674268f56f28ed31$$AndroidAOPField;
   public final RPSecondEndCardView endCardView;

   public SecondEndCardActionListener(RPSecondEndCardView endCardView) {
      this.endCardView = endCardView;
   }

   @Override
   @AopKeep
   public final void onClick(View view) {
      try {
         AndroidAopJoinPoint ex;
         // The local is named ex but holds the join point, not an exception.
         if ((ex = this.onClick$$f8f923d4d4010f25674268f56f28ed31$$AndroidAOPField) == null) {
            synchronized(this) {
               if (this.onClick$$f8f923d4d4010f25674268f56f28ed31$$AndroidAOPField == null) {
                  (ex = new AndroidAopJoinPoint("com_belrenor_a2_a$Invoke3f5fbed64a5236f67fd1ae007a4656d6", SecondEndCardActionListener.class, "onClick", "onClick$$f8f923d4d4010f25674268f56f28ed31$$AndroidAOP", false, this)).setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  ex.setArgClasses(new Class[]{View.class});
                  ex.setParamNames(new String[]{"var0"});
                  ex.setReturnClass(Void.TYPE);
                  ex.setInvokeMethod(new SecondEndCardActionListener$Invoke3f5fbed64a5236f67fd1ae007a4656d6(), false);
                  this.onClick$$f8f923d4d4010f25674268f56f28ed31$$AndroidAOPField = ex;
               }
            }
         }

         // The field is read rather than the local, which stays null if another thread built the
         // point first.
         this.onClick$$f8f923d4d4010f25674268f56f28ed31$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
      } catch (Throwable ex) {
         // rethrow$ never returns, so this throw exists only to satisfy the compiler.
         throw rethrow$(ex);
      }
   }

   @AopKeep
   public final void onClick$$f8f923d4d4010f25674268f56f28ed31$$AndroidAOP(View view) {
      ClickTracker entity;
      if ((entity = this.endCardView.clickTracker) != null) {
         entity.track(15, 33);
      }

   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
