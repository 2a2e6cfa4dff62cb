/*
 * Lets the join point built in WifiConnectDialog.onClick call the dialog's real click body,
 * casting the bound target to the dialog and args[0] to the clicked View.
 */
package com.eltara.courier.print.ui.cloud;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WifiConnectDialog$Invokea19854417b8b839856656b0c498af353 implements InvokeMethod {
    @Override
    public Object invoke(Object bindTarget, Object[] args) {
        ((WifiConnectDialog) bindTarget).onClick$$ab83ff0fd0eada7ce98aa57dc6254c00$$AndroidAOP((View) args[0]);
        return null;
    }
}
