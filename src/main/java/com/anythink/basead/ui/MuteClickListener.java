/*
 * Sends taps to ClickFilterHook as a MuteClickClosure; when it runs, handleClick flips J, the
 * value given to R.setMute and the value given to q_3.c together, based on what q_3.f() returns. A
 * static join-point descriptor is built once at class load and reused.
 */
package com.anythink.basead.ui;

import android.view.View;

import com.eltara.courier.asop.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class MuteClickListener implements View.OnClickListener {
    final BaseScreenATView screenView;

    MuteClickListener(BaseScreenATView baseScreenATView) {
        this.screenView = baseScreenATView;
    }

    // The click is routed through the click filter aspect, which decides whether handleClick runs.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickFilterHook.aspectOf().clickFilterHook(new MuteClickClosure(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(MuteClickListener muteClickListener, View view, JoinPoint joinPoint) {
        // If either q_3 or R is null the tap does nothing, so no field is left partly updated.
        if (muteClickListener.screenView.q_3 == null || muteClickListener.screenView.R == null) {
            return;
        }
        // Toggle on q_3.f(): false leads to J = true, setMute(true) and c(true); true leads to all
        // three being set false, so both branches write one value to every target.
        if (!muteClickListener.screenView.q_3.f()) {
            muteClickListener.screenView.J = true;
            muteClickListener.screenView.R.setMute(true);
            muteClickListener.screenView.q_3.c(true);
            return;
        }
        muteClickListener.screenView.J = false;
        muteClickListener.screenView.R.setMute(false);
        muteClickListener.screenView.q_3.c(false);
    }

    /**
     * Must stay above the static block, or initializers running in source order would reset it to
     * null.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", MuteClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.anythink.basead.ui.BaseScreenATView$4",
                        "android.view.View", "v", "", "void"), 1283);
    }
}
