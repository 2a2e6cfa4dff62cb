/*
 * Handles a click on a RedPacketPage flip view. It logs the click to the page's ClickTracker and,
 * when the page state is 1, swaps the closed view for the opening view and plays the page's frame
 * list with a ValueAnimator. As with the other page listeners, onClick goes through a lazily built
 * AndroidAOP join point, and the paired InvokeMethod calls the $$AndroidAOP method that does this
 * work. The animator and both views belong to the page, so this listener changes state shared with
 * it.
 */
package com.belrenor.redpacket;

import android.animation.ValueAnimator;
import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ClickTracker;
import com.belrenor.sdk.basead.ui.component.emdcardimprove.RedPacketPage;

public final class RedPacketPageFlipClickListener implements View.OnClickListener {
   /**
    * Created once under the lock; volatile lets the double-checked read outside the lock see a
    * complete object.
    */
   private volatile AndroidAopJoinPoint onClick$$4e5b7edc6b59f7ebbcb5eae6a261b225$$AndroidAOPField;
   public final RedPacketPage page;

   public RedPacketPageFlipClickListener(RedPacketPage page) {
      this.page = page;
   }

   @Override
   @AopKeep
   public final void onClick(View view) {
      try {
         AndroidAopJoinPoint point;
         if ((point = this.onClick$$4e5b7edc6b59f7ebbcb5eae6a261b225$$AndroidAOPField) == null) {
            synchronized(this) {
               if (this.onClick$$4e5b7edc6b59f7ebbcb5eae6a261b225$$AndroidAOPField == null) {
                  (point = new AndroidAopJoinPoint("com_belrenor_a2_i$Invokef378cd865dd3ee1a2375f6c5c84486a7", RedPacketPageFlipClickListener.class, "onClick", "onClick$$4e5b7edc6b59f7ebbcb5eae6a261b225$$AndroidAOP", false, this)).setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                  point.setArgClasses(new Class[]{View.class});
                  point.setParamNames(new String[]{"var0"});
                  point.setReturnClass(Void.TYPE);
                  point.setInvokeMethod(new RedPacketPageFlipClickListener$Invokef378cd865dd3ee1a2375f6c5c84486a7(), false);
                  this.onClick$$4e5b7edc6b59f7ebbcb5eae6a261b225$$AndroidAOPField = point;
               }
            }
         }

         // Uses the field because point is still null when another thread won the race to create
         // it.
         this.onClick$$4e5b7edc6b59f7ebbcb5eae6a261b225$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @AopKeep
   public final void onClick$$4e5b7edc6b59f7ebbcb5eae6a261b225$$AndroidAOP(View view) {
      ClickTracker tracker;
      if ((tracker = this.page.clickTracker) != null) {
         tracker.track(14, 27);
      }

      // Stops any running animation on every click, even when the state check below fails and
      // nothing new starts.
      this.page.stopAnimation();
      if (this.page.state == 1) {
         // Hides the closed view and shows the opening view before the frames begin.
         this.page.closedView.setVisibility(View.GONE);
         this.page.openingView.setVisibility(View.VISIBLE);
         // Step through the frames, 80 ms per frame.
         this.page.frameAnimator = ValueAnimator.ofInt(0, this.page.frames.size() - 1);
         this.page.frameAnimator.setDuration((long)(this.page.frames.size() * 80));
         this.page.frameAnimator.setRepeatCount(1);
         // Both listeners receive this listener, and through it the page.
         this.page.frameAnimator.addUpdateListener(new FlipFrameUpdateListener(this));
         this.page.frameAnimator.addListener(new FlipAnimationListener(this));
         this.page.frameAnimator.start();
      }

   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
