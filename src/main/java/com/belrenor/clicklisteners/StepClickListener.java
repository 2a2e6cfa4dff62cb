/*
 * Finishes the task of a CountDownSkipIncentiveTaskView when the view is clicked. The public
 * onClick builds one join point per listener on first use and passes it the clicked View. The join
 * point calls the body through the matching Invoke class. The body calls finishTask on the view's
 * task callback if there is one, and does not touch the countdown first.
 */
package com.belrenor.clicklisteners;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.improveclick.incentivetask.CountDownSkipIncentiveTaskView;
import com.belrenor.task.TaskController;

public final class StepClickListener implements View.OnClickListener {
    /**
     * Stays null until the first click, then holds the one join point. volatile publishes it
     * safely across threads.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    /**
     * This task view supplies taskCallback; the body ignores its own View parameter.
     */
    public final CountDownSkipIncentiveTaskView view;

    public StepClickListener(CountDownSkipIncentiveTaskView view) {
        this.view = view;
    }

    // Routes the click through the AOP join point, which then calls the woven body below.
    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Double-checked locking: the inner check keeps a second racing thread from replacing
            // a point that has already been built.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_i2_g$Invoke77daa160bc7c9145d3fbcf7a6cee6c0f",
                                StepClickListener.class, "onClick", "onClick$$11626f55ea02a3bbc2d45b373d9d80bb$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        // The Invoke instance casts this listener and calls the body, so the two
                        // classes must stay paired.
                        point.setInvokeMethod(new StepClickListener$Invoke77daa160bc7c9145d3fbcf7a6cee6c0f(), false);
                        // The field is assigned only after every setter has run.
                        onClickJoinPoint = point;
                    }
                }
            }
            // The clicked View is the single argument and is read back as objs[0].
            onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$11626f55ea02a3bbc2d45b373d9d80bb$$AndroidAOP(View view) {
        // A null taskCallback makes the click do nothing.
        if (this.view.taskCallback != null) {
            TaskCallback taskController = this.view.taskCallback;
            ((TaskController) taskController).finishTask();
        }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables propagate unchanged without a throws
        // clause.
        throw (T) thrown;
    }
}
