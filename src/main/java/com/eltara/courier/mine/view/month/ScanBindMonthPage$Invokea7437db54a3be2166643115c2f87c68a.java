/*
 * Turns the join point's generic invoke call into the page's real click body: it casts the target
 * to ScanBindMonthPage, passes the first argument as a View, and returns null.
 */
package com.eltara.courier.mine.view.month;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScanBindMonthPage$Invokea7437db54a3be2166643115c2f87c68a implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] args) {
        ((ScanBindMonthPage) object).onClick$$d4c1f218c8ea63d44f64a48e0b426886$$AndroidAOP((View) args[0]);
        return null;
    }
}
