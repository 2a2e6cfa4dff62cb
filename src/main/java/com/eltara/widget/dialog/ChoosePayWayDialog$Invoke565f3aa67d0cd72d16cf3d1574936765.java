/*
 * Adapter that the save-button join point calls: it casts the target to ChoosePayWayDialog and
 * args[0] to View, runs the save body, and returns null.
 */
package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChoosePayWayDialog$Invoke565f3aa67d0cd72d16cf3d1574936765 implements InvokeMethod{
    @Override
    public Object invoke(Object object,Object[] args) {((ChoosePayWayDialog) object)._lambda$initDialog$3$$0b07176252350a6d8234eceaf9789e33$$AndroidAOP((View) args[0]);return null;}
}
