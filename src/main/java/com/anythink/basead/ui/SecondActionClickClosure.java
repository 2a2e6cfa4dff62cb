/*
 * Carries one recorded second-action click; running the closure forwards it to
 * SecondActionClickListener.handleClick and returns null.
 */
package com.anythink.basead.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondActionClickClosure extends AroundClosure {
    public SecondActionClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order must match the array built in onClick: listener, view, then join point; the
        // args parameter is not read.
        SecondActionClickListener.handleClick((SecondActionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
