/*
 * Casts the join point target to BindBankCardPhoneTipDialog, casts args[0] to View, and passes it
 * to the dialog's click body. It returns null because that body is void.
 */
package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 供AOP切点调用原始点击逻辑
 */
public class BindBankCardPhoneTipDialog$Invoke5f4cb7bf18c5fc39c8d52ae4a572a64b implements InvokeMethod {
    @Override
    public Object invoke(Object joinPointObject, Object[] args) {
        ((BindBankCardPhoneTipDialog) joinPointObject).onClick$$d84106bea48886e458ef1fc44e66ebe6$$AndroidAOP((View) args[0]);
        return null;
    }
}
