/*
 * Bridges the join point back to QuestionDialogClickListener by casting the target and View,
 * calling the body method, and returning null.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class QuestionDialogClickListener$Invoke8d04d3187a189a54038b1db74fb8cfca
implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] objectArray) {
        QuestionDialogClickListener questionDialogClickListener = (QuestionDialogClickListener)object;
        questionDialogClickListener.onClick$$109232c56b26a61f4f6819f972c21593$$AndroidAOP((View)objectArray[0]);
        return null;
    }
}
