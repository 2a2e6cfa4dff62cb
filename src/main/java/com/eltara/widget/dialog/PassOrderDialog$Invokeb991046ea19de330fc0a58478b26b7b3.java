/*
 * Adapts the join point's generic invoke call to PassOrderDialog: it casts the target and first
 * argument, calls the click body, and returns null.
 */
package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PassOrderDialog$Invokeb991046ea19de330fc0a58478b26b7b3 implements InvokeMethod {

    @Override
    public Object invoke(Object obj, Object[] args) {
        ((PassOrderDialog) obj).onClick$$397f71fa32f473733c938a903c4d3d5f$$AndroidAOP((View) args[0]);
        return null;
    }
}
