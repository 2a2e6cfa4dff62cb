/*
 * Lets the click join point run the dialog's real click body, passing the first argument on as the
 * clicked View.
 */
package com.eltara.courier.mine.view.send_together;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WhyCanNotCloseDialog$Invoke7db7f2b8d0dd621c1a8cc70cb031c9c6 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((WhyCanNotCloseDialog)obj).onClick$$64ddc315c22a1470972af9ef2d73643f$$AndroidAOP((View)args[0]);
        return null;
    }
}
