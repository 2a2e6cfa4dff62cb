/*
 * Bridge that the page's onResume join point calls to run the real body; it ignores args and
 * returns null because that body is void.
 */
package com.eltara.courier.mine.view.undo;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NotReceiveAppConditionPage$Invoke55774fc75c1bbeef2b7f95c6801425ec implements InvokeMethod {
    public Object invoke(Object jp, Object[] args) {
        ((com.eltara.courier.mine.view.undo.NotReceiveAppConditionPage) jp).onResume$$fa0ed4ea23a8fc8828906b55c9c90e8d$$AndroidAOP();
        return null;
    }
}
