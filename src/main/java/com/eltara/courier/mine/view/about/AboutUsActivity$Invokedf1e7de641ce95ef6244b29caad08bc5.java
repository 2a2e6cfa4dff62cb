/*
 * Lets the click join point run the about screen's real click body, passing args[0] to it as the
 * clicked View.
 */
package com.eltara.courier.mine.view.about;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AboutUsActivity$Invokedf1e7de641ce95ef6244b29caad08bc5 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((AboutUsActivity) obj).onClick$$956f69a1bafa2ace422b69861272cee7$$AndroidAOP((View)args[0]);
        return null;
    }
}
