/*
 * Forwards a join-point invocation to the rename page's resume body: it casts the target object,
 * ignores the arguments and returns null.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChangePrintBoxNamePage$Invoke2ce06bd69971693d236c5f46be393dad implements InvokeMethod{
    @Override
    public Object invoke(Object o,Object[] objects){
        ((ChangePrintBoxNamePage)o).onResume$$e0b1973e3c3aa3c177e06b7b1a399e9b$$AndroidAOP();
        return null;
    }
}
