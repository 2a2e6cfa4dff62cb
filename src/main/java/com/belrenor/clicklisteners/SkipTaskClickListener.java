/*
 * Skips the countdown task on a CountDownSkipIncentiveTaskView. The first click builds one join
 * point for this listener, and that join point calls the body through the matching Invoke class.
 * The body detaches itself from the clicked view, stops the timer, marks the task state as
 * skipped, and reports the skip to the action handler. It then finishes the countdown, either
 * through the countdown helper or through the view itself, and hides the skip button.
 */
package com.belrenor.clicklisteners;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.improveclick.incentivetask.CountDownSkipIncentiveTaskView;
import com.belrenor.task.TaskController;
import com.belrenor.task.TaskState;
import com.belrenor.task.DialogActionHandler;
import com.belrenor.timer.TimerHandle;

public final class SkipTaskClickListener implements View.OnClickListener {
    /**
     * volatile, set once under the lock, so other threads see only a fully configured join point.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    /**
     * This is the task view being skipped. Inside the body, the bare name view means the clicked
     * button instead.
     */
    public final CountDownSkipIncentiveTaskView view;

    public SkipTaskClickListener(CountDownSkipIncentiveTaskView view) {
        this.view = view;
    }

    // Routes the click through the AOP join point, which then calls the woven body below.
    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // The check is repeated inside the lock so that only one join point is built when
            // threads race on the first click.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_i2_f$Invokeb759d40a0adda731fd2f15a37b8d6bdc",
                                SkipTaskClickListener.class, "onClick", "onClick$$586bd9730842feee7a420dcb3e094d28$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new SkipTaskClickListener$Invokeb759d40a0adda731fd2f15a37b8d6bdc(), false);
                        // The field is published only after all setup calls.
                        onClickJoinPoint = point;
                    }
                }
            }
            // The clicked View goes into the body as its only argument, through the join point.
            onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$586bd9730842feee7a420dcb3e094d28$$AndroidAOP(View view) {
        // The clicked view's listener is removed first, so later taps on it reach none of this
        // code.
        view.setOnClickListener(null);
        // Stopping the timer before finishing keeps it from firing on its own after the skip.
        if (this.view.timerHandle != null) {
            TimerHandle tH = this.view.timerHandle;
            tH.cancel();
        }
        if (this.view.taskCallback != null) {
            TaskCallback taskController = this.view.taskCallback;
            TaskState taskState = ((TaskController) taskController).state;
            // skipped is set before the handler runs, so the handler sees the skip in the state.
            taskState.skipped = true;
            DialogActionHandler handler = taskState.actionHandler;
            if (handler != null) {
                // The second argument depends on the task type: taskType 3 gives 42, any other
                // value gives 13. The first argument is always 16.
                handler.onAction(16, taskState.taskType == 3 ? 42 : 13);
            }
        }

        // skipClicked is set before the countdown finishes, so the finishing code sees that a skip
        // caused it.
        this.view.skipClicked = true;
        if (this.view.countdownHelper != null) {
            // The helper receives its own elapsed and total values. finishCountdown on the view is
            // used only when there is no helper.
            this.view.countdownHelper.onFinish(this.view.countdownHelper.elapsed, this.view.countdownHelper.total);
        } else {
            this.view.finishCountdown();
        }
        // The button is hidden last, after the countdown has been finished.
        if (this.view.skipButton != null) {
            // The button stays hidden after one use.
            this.view.skipButton.setVisibility(View.GONE);
        }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because of erasure, this cast does nothing at runtime, and the caught throwable is
        // rethrown as it was.
        throw (T) thrown;
    }
}
