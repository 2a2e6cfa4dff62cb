/*
 * Casts the join point target to BindBankCardRealNameTipDialog, casts args[0] to View, and calls
 * the dialog's click body. It returns null because that body returns nothing.
 */
package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 供AOP切点调用原始点击逻辑
 */
public class BindBankCardRealNameTipDialog$Invokeaa2175c84eb3d27aea9dd399e8a34e4d implements InvokeMethod {
    @Override
    public Object invoke(Object joinPointObject, Object[] args) {
        ((BindBankCardRealNameTipDialog) joinPointObject).onClick$$31ed73818027be890afebe30ffe455f4$$AndroidAOP((View) args[0]);
        return null;
    }
}
