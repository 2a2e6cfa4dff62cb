/*
 * Ends the task on a CountDownSkipIncentiveTaskView when the view is clicked. The public onClick
 * builds one AOP join point per listener on first use and hands it the clicked View. The join
 * point reaches the body method through the matching Invoke class. When the view has a task
 * callback, the body calls updateCountdown(-1) and then finishTask on it.
 */
package com.belrenor.clicklisteners;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.improveclick.incentivetask.CountDownSkipIncentiveTaskView;
import com.belrenor.task.TaskController;

public final class ClearClickListener implements View.OnClickListener {
    /**
     * Starts as null and is set once, under the lock, on the first click. It is volatile so a
     * thread that reads it as non-null also sees every setter call made before the assignment.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    /**
     * This is the task view whose taskCallback the body uses; the body's own View parameter is the
     * clicked view.
     */
    public final CountDownSkipIncentiveTaskView view;

    public ClearClickListener(CountDownSkipIncentiveTaskView view) {
        this.view = view;
    }

    // Routes the click through the AOP join point, which then calls the woven body below.
    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Double-checked locking: the check inside the lock stops two threads that click at
            // the same time from each building a join point.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        // The third and fourth arguments name this public method and the body
                        // method below.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_i2_j$Invokeef29ae48a0d88b505d40d77ec470ef2c",
                                ClearClickListener.class, "onClick", "onClick$$47105c5ae70544ce153640346eb90a0e$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        // The argument classes, parameter names and return type describe the
                        // body's single View parameter and void result, so they have to change
                        // with its signature.
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ClearClickListener$Invokeef29ae48a0d88b505d40d77ec470ef2c(), false);
                        // The field is assigned only after every setter has run, so no other
                        // thread can pick up a half-configured point.
                        onClickJoinPoint = point;
                    }
                }
            }
            // The one-element array becomes objs in the Invoke class, which reads the View from
            // index 0.
            onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            // Checked throwables from the join point leave here unchanged and are not wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * With a null taskCallback nothing happens. Otherwise the countdown is updated before the task
     * finishes.
     */
    @AopKeep
    public final void onClick$$47105c5ae70544ce153640346eb90a0e$$AndroidAOP(View view) {
        if (this.view.taskCallback != null) {
            TaskCallback taskController = this.view.taskCallback;
            ((TaskController) taskController).updateCountdown(-1L);
            // The field is read again here instead of reusing the local, so finishTask goes to
            // whatever taskCallback holds after updateCountdown returns.
            taskController = this.view.taskCallback;
            ((TaskController) taskController).finishTask();
        }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as-is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
