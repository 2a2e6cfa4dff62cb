/*
 * Bridges the lifecycle join point to the page: invoke casts the target to PrinterChooseNewPage
 * and runs its renamed onResume body, returning null for the void method.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrinterChooseNewPage$Invoke04ccfe47b74dff1b3980c4c91c29e13f implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PrinterChooseNewPage) target).onResume$$b182d85bc1ce2e1fe4b059ef835af032$$AndroidAOP();
        return null;
    }
}
