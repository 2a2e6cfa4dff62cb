package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the right-button body for the join point; args[0] must be the View.
 */
public class MineYesOrNotDialog$3$Invoke0a5251bb5f506e2b4e2364c6e3aa58d2 implements InvokeMethod {

    @Override
    public Object invoke(Object obj, Object[] args) {
        ((MineYesOrNotDialog$3) obj).onClick$$68503a2321178f396cbf6e6a08ae8c72$$AndroidAOP((View) args[0]);
        return null;
    }
}
