/*
 * Handles the correct-answer click on a QAIncentiveTaskView. The public onClick builds one join
 * point per listener on first use, and that join point calls the body through the matching Invoke
 * class. The body records answerState 1 on the task controller's state. If a success view exists,
 * it then replaces the question and both answer buttons with that view, fades it in, and cancels
 * the view's timer.
 */
package com.belrenor.clicklisteners;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.improveclick.incentivetask.QAIncentiveTaskView;
import com.belrenor.task.TaskController;

public final class QAOptionClickListener implements View.OnClickListener {
    /**
     * Built once under the lock on the first click, then reused. volatile publishes the configured
     * point to other threads.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    /**
     * This is the quiz view whose widgets and task callback the body changes; the click's own View
     * argument is ignored.
     */
    public final QAIncentiveTaskView view;

    public QAOptionClickListener(QAIncentiveTaskView view) {
        this.view = view;
    }

    // Routes the click through the AOP join point, which then calls the woven body below.
    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Double-checked locking keeps two racing first clicks from creating two join points.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_i2_m$Invoke71bcc45ae9ac1f87151797a8b21d5b4f",
                                QAOptionClickListener.class, "onClick", "onClick$$9078120a04050c1dda156445bd8393b4$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        // The Invoke instance performs the call into the body method by casting,
                        // so its class must match this listener.
                        point.setInvokeMethod(new QAOptionClickListener$Invoke71bcc45ae9ac1f87151797a8b21d5b4f(), false);
                        // The field is published only after configuration is complete.
                        onClickJoinPoint = point;
                    }
                }
            }
            // The body is reached through the join point, with the clicked view as its single
            // argument.
            onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$9078120a04050c1dda156445bd8393b4$$AndroidAOP(View view) {
        // answerState is set before the successView check, so it becomes 1 even when there is no
        // success view and the UI stays unchanged.
        TaskCallback taskController = this.view.taskCallback;
        ((TaskController) taskController).state.answerState = 1;
        if (this.view.successView != null) {
            // Fades from half to full opacity over 1000 ms.
            Animation animation = new AlphaAnimation(0.5F, 1.0F);
            animation.setDuration(1000L);
            // QAAnimationEndListener gets this listener, so its end callback can reach the same
            // quiz view.
            QAAnimationEndListener animationListener = new QAAnimationEndListener(this);
            animation.setAnimationListener(animationListener);
            if (this.view.questionView != null) {
                // The question and both buttons hide so only the success view remains.
                this.view.questionView.setVisibility(View.GONE);
            }

            if (this.view.correctButton != null) {
                this.view.correctButton.setVisibility(View.GONE);
            }

            if (this.view.wrongButton != null) {
                this.view.wrongButton.setVisibility(View.GONE);
            }

            // The success view is made visible before the animation starts, so the fade is shown
            // rather than running on a hidden view.
            this.view.successView.setVisibility(View.VISIBLE);
            this.view.successView.startAnimation(animation);
            // The timer is cancelled only in the success-view branch; without a success view it
            // keeps running.
            if (this.view.timerHandle != null) {
                this.view.timerHandle.cancel();
            }

        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure turns this cast into nothing, so the caught throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
