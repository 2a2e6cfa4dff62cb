/*
 * Click listener for a ChopOnceG2CV2View whose onClick does no work itself but hands each click to
 * an AndroidAOP join point. The join point is built on the first click, cached in a volatile field
 * and reused after that. Its invoke adapter calls the body method, which tells the view it was
 * clicked. Any throwable from the chain is rethrown without being wrapped.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.guidetoclickv2.ChopOnceG2CV2View;

public final class ChopOnceClickListener implements View.OnClickListener {
   /**
    * Cached join point. It is volatile so that a thread which reads it as non-null also sees every
    * setting made before it was stored.
    */
   private volatile AndroidAopJoinPoint onClick$$ef0002f7d4fdd7fc5f6b5a9b421fb6f6$$AndroidAOPField;
   public final ChopOnceG2CV2View chopOnceView;

   public ChopOnceClickListener(ChopOnceG2CV2View chopOnceView) {
      super();
      this.chopOnceView = chopOnceView;
   }

   // Lazily builds the join point once, then routes the click through the AOP chain.
   @Override
   @AopKeep
   public final void onClick(View view) {
      try {
         if (onClick$$ef0002f7d4fdd7fc5f6b5a9b421fb6f6$$AndroidAOPField == null) {
            synchronized (this) {
               // Second check under the lock means that two simultaneous first clicks still build
               // only one join point.
               if (onClick$$ef0002f7d4fdd7fc5f6b5a9b421fb6f6$$AndroidAOPField == null) {
                  AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_h$Invoke19e9ee761e23116776994d52a4eb0814",
                        ChopOnceClickListener.class, "onClick", "onClick$$ef0002f7d4fdd7fc5f6b5a9b421fb6f6$$AndroidAOP", false,
                        this);
                  point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  // Argument classes, parameter names and return type together describe the body
                  // method as taking one View and returning void. They must change with that
                  // method and with the adapter's cast.
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(void.class);
                  point.setInvokeMethod(new ChopOnceClickListener$Invoke19e9ee761e23116776994d52a4eb0814(), false);
                  // The point is stored only after it is fully configured, so other threads never
                  // see it half set up.
                  onClick$$ef0002f7d4fdd7fc5f6b5a9b421fb6f6$$AndroidAOPField = point;
               }
            }
         }
         // The view is wrapped as the only argument, and the adapter reads it back as args[0].
         onClick$$ef0002f7d4fdd7fc5f6b5a9b421fb6f6$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   @AopKeep
   public final void onClick$$ef0002f7d4fdd7fc5f6b5a9b421fb6f6$$AndroidAOP(View view) {
      // This is the body that the adapter reaches. It notifies the view of the click.
      this.chopOnceView.onChopClicked();
   }

   // Rethrows any throwable unchecked.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The unchecked cast lets a checked throwable escape without a throws clause. The
      // RuntimeException return type exists only so that callers can write throw.
      throw (T) thrown;
   }
}
