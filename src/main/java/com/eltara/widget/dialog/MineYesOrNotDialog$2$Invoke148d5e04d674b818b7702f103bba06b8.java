package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the left-button body for the join point; args[0] must be the View.
 */
public class MineYesOrNotDialog$2$Invoke148d5e04d674b818b7702f103bba06b8 implements InvokeMethod {

    @Override
    public Object invoke(Object obj, Object[] args) {
        ((MineYesOrNotDialog$2) obj).onClick$$f8d83012d05774585d353dc8c787d57f$$AndroidAOP((View) args[0]);
        return null;
    }
}
