/*
 * Bridges the click join point to the page: invoke casts the target and args[0], the clicked View,
 * then runs the renamed onClick body, returning null.
 */
package com.eltara.courier.mine.view.printer;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrinterChooseNewPage$Invokeb94c465e543730c3008c639fb7413151 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PrinterChooseNewPage) target).onClick$$4826441f7cbfb3dd22ec000874106172$$AndroidAOP((View) args[0]);
        return null;
    }
}
