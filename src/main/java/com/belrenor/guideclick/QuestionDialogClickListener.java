/*
 * Click listener that forwards a click on a QuestionDialogG2CV2View to that view's
 * DialogActionHandler, with the work run through an AndroidAOP join point. onClick lazily builds
 * the join point, once per instance under double-checked locking, and passes it the click's View.
 * The companion InvokeMethod adapter calls the body method. The body sends a fixed pair of values
 * to the handler, and Throwables from the path are rethrown unchanged.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.dialog.DialogActionHandler;
import com.belrenor.sdk.basead.ui.guidetoclickv2.QuestionDialogG2CV2View;

public final class QuestionDialogClickListener
implements View.OnClickListener {
    private volatile AndroidAopJoinPoint onClick$$109232c56b26a61f4f6819f972c21593$$AndroidAOPField;
    public final QuestionDialogG2CV2View questionView;

    public QuestionDialogClickListener(QuestionDialogG2CV2View questionDialogG2CV2View) {
        this.questionView = questionDialogG2CV2View;
    }

    @AopKeep
    public final void onClick$$109232c56b26a61f4f6819f972c21593$$AndroidAOP(View view) {
        // The handler is read from the view at click time, so a handler set after this listener
        // was created is still used.
        DialogActionHandler dialogActionHandler = this.questionView.dialogActionHandler;
        // With no handler set, the click does nothing.
        if (dialogActionHandler != null) {
            // Every click sends the same two fixed values, whatever View was clicked.
            dialogActionHandler.onAction(11, 17);
        }
    }

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Double-checked creation: later clicks skip the lock, and the inner test prevents a
            // second join point.
            if (this.onClick$$109232c56b26a61f4f6819f972c21593$$AndroidAOPField == null) {
                QuestionDialogClickListener questionDialogClickListener = this;
                synchronized (questionDialogClickListener) {
                    if (this.onClick$$109232c56b26a61f4f6819f972c21593$$AndroidAOPField == null) {
                        // Binds onClick to the body method by name and to this instance. The
                        // setters below describe its View parameter and void return.
                        AndroidAopJoinPoint androidAopJoinPoint = new AndroidAopJoinPoint("com_belrenor_d2_a1$Invoke8d04d3187a189a54038b1db74fb8cfca", QuestionDialogClickListener.class, "onClick", "onClick$$109232c56b26a61f4f6819f972c21593$$AndroidAOP", false, this);
                        androidAopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        androidAopJoinPoint.setArgClasses(new Class[]{View.class});
                        androidAopJoinPoint.setParamNames(new String[]{"var0"});
                        androidAopJoinPoint.setReturnClass(Void.TYPE);
                        androidAopJoinPoint.setInvokeMethod(new QuestionDialogClickListener$Invoke8d04d3187a189a54038b1db74fb8cfca(), false);
                        this.onClick$$109232c56b26a61f4f6819f972c21593$$AndroidAOPField = androidAopJoinPoint;
                    }
                }
            }
            // Forwards the View as the only argument; the void result is ignored.
            this.onClick$$109232c56b26a61f4f6819f972c21593$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
            return;
        }
        catch (Throwable throwable) {
            throw QuestionDialogClickListener.rethrow$(throwable);
        }
    }

    /**
     * Throws the Throwable unchanged; the erased cast lets checked exceptions through without
     * wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
