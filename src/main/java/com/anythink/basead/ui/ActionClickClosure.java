/*
 * Carries one recorded action click; running the closure forwards it to
 * ActionClickListener.handleClick and returns null.
 */
package com.anythink.basead.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActionClickClosure extends AroundClosure {
    public ActionClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order must match the array built in onClick: listener, view, then join point; the
        // args parameter is not read.
        ActionClickListener.handleClick((ActionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
