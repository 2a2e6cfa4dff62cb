/*
 * Adapter that the click join point calls: it casts the target to CompleteMarketInfoDialog and
 * args[0] to View, runs the click body, and returns null.
 */
package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CompleteMarketInfoDialog$Invokeb50bd68547558d663364537e65760d29 implements InvokeMethod{
    @Override
    public Object invoke(Object object,Object[] args) {((CompleteMarketInfoDialog) object).onClick$$69fbe1f470988ea9b8daed5df38d2dba$$AndroidAOP((View) args[0]);return null;}
}
