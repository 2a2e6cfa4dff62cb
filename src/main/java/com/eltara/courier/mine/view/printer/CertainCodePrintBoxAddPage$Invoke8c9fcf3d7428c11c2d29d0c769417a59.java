/*
 * Forwards a join-point invocation to the page's resume body: it casts the target object, ignores
 * the argument array and returns null.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CertainCodePrintBoxAddPage$Invoke8c9fcf3d7428c11c2d29d0c769417a59 implements InvokeMethod{
    @Override
    public Object invoke(Object o,Object[] objects){
        ((CertainCodePrintBoxAddPage)o).onResume$$367b16d5657082c65fe3486d4e36e8f9$$AndroidAOP();
        return null;
    }
}
