/*
 * Lets the AndroidAOP click join point run the activity's renamed onClick body, casting proxy to
 * CloudBoxDetailActivity and args[0] to View.
 */
package com.eltara.courier.mine.view.printer;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CloudBoxDetailActivity$Invoke0363e16febc6a43c3058bc88957d5e32 implements InvokeMethod {
    @Override
    public Object invoke(Object proxy, final Object[] args) {
        ((CloudBoxDetailActivity) proxy).onClick$$2bdc8c714c42ffe82dccc657a15f2200$$AndroidAOP((View) args[0]);
        return null;
    }
}
