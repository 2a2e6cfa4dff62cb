/*
 * Handles the wrong-answer click on a QAIncentiveTaskView. The public onClick builds one join
 * point per listener on first use, and that join point calls the body through the matching Invoke
 * class. The body shows a long toast with a string found by name. If the view has a task callback,
 * it also records answerState 2 and finishes the task.
 */
package com.belrenor.clicklisteners;

import android.view.View;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.improveclick.incentivetask.QAIncentiveTaskView;
import com.belrenor.task.TaskController;
import com.belrenor.resource.ResourceLookup;

public final class QAWrongAnswerClickListener implements View.OnClickListener {
    /**
     * Built lazily on the first click. volatile keeps other threads from seeing a point before its
     * setup is done.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    /**
     * This is the quiz view that supplies the context and task callback; the clicked button is not
     * used.
     */
    public final QAIncentiveTaskView view;

    public QAWrongAnswerClickListener(QAIncentiveTaskView view) {
        this.view = view;
    }

    // Routes the click through the AOP join point, which then calls the woven body below.
    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // The check is repeated inside the lock so that only the first racing click builds the
            // join point.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_i2_n$Invokec25bfdb4753ab189ac214e20c37ea081",
                                QAWrongAnswerClickListener.class, "onClick", "onClick$$1603a390fbac272ff1535799889edfe0$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new QAWrongAnswerClickListener$Invokec25bfdb4753ab189ac214e20c37ea081(), false);
                        // The field is written only after every setter has run.
                        onClickJoinPoint = point;
                    }
                }
            }
            // The clicked view is the only argument and arrives in the Invoke class as objs[0].
            onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$1603a390fbac272ff1535799889edfe0$$AndroidAOP(View view) {
        // The string is found by name at runtime. The toast shows even when taskCallback is null.
        Toast.makeText(this.view.getContext().getApplicationContext(), ResourceLookup.getResId(this.view.getContext(), "myoffer_inctask_qa_toast_wrong", "string"), Toast.LENGTH_LONG).show();
        // answerState 2 is set before finishTask, so finishTask can see that the answer was wrong.
        // The correct-answer listener uses 1.
        if (this.view.taskCallback != null) {
            TaskCallback taskController = this.view.taskCallback;
            ((TaskController) taskController).state.answerState = 2;
            ((TaskController) taskController).finishTask();
        }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Checked throwables pass through unchanged because the cast to T is erased.
        throw (T) thrown;
    }
}
