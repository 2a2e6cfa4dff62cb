/*
 * Turns taps into a SecondActionClickClosure handed to ClickFilterHook instead of acting at once;
 * if that closure is run, handleClick calls the screen's x method. One static join-point
 * descriptor, built when the class loads, is shared by every click.
 */
package com.anythink.basead.ui;

import android.view.View;

import com.eltara.courier.asop.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SecondActionClickListener implements View.OnClickListener {
    final BaseScreenATView screenView;

    SecondActionClickListener(BaseScreenATView baseScreenATView) {
        this.screenView = baseScreenATView;
    }

    // The click is routed through the click filter aspect, which decides whether handleClick runs.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickFilterHook.aspectOf().clickFilterHook(new SecondActionClickClosure(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(SecondActionClickListener secondActionClickListener, View view, JoinPoint joinPoint) {
        // The view and join point are not used; only the screen held since construction matters.
        secondActionClickListener.screenView.x();
    }

    /**
     * Keep the static block below this declaration: static initializers run in source order, so
     * moving it above would let this null overwrite the descriptor.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", SecondActionClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.anythink.basead.ui.BaseScreenATView$6",
                        "android.view.View", "v", "", "void"), 1346);
    }
}
