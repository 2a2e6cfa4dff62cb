/*
 * Bridges the click join point back to the dialog: it casts the target to ShareCardDialog and the
 * first argument to View, then runs the original click body.
 */
package com.eltara.courier.mine.view.qrcode;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ShareCardDialog$Invokeca184235af22c26fd7c2ef8d03335f82 implements InvokeMethod {
    @Override
    public Object invoke(Object aopObject, Object[] args) {
        ShareCardDialog joinPointThisObject = ((ShareCardDialog)aopObject);
        joinPointThisObject.onClick$$dd4f7743e4154dbfb7fb9c3a21aa9b31$$AndroidAOP((View)args[0]);
        return null;
    }
}
