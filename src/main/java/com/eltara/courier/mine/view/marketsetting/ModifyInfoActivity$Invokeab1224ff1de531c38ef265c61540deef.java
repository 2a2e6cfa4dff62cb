/*
 * Adapter for the onClick join point: casts the target to ModifyInfoActivity, passes args[0] as a
 * View to the real click handler, and returns null.
 */
package com.eltara.courier.mine.view.marketsetting;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ModifyInfoActivity$Invokeab1224ff1de531c38ef265c61540deef implements InvokeMethod {
    public Object invoke(Object object, Object[] args) {
        ((ModifyInfoActivity)object).onClick$$de2ab83e8f3002e2f589fe092feb1a1a$$AndroidAOP((View)args[0]);
        return null;
    }

}
