/*
 * Adapter the onResume join point calls to run the page's real resume body, which only calls
 * super.onResume(); it always returns null.
 */
package com.eltara.courier.mine.view.undo;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnDoShouldKnowPage$Invokeaba99d1eadeeb434413936a54e3551dc implements InvokeMethod {
    @Override
    public Object invoke(Object target,Object[] args) {
        ((UnDoShouldKnowPage)target).onResume$$8cc38792873774a6fcff9ed852437ae8$$AndroidAOP();
        return null;
    }
}
