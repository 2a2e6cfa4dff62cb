/*
 * Forwards a join-point invocation to the page's click body: it casts the target object, passes
 * the first argument as the clicked View and returns null.
 */
package com.eltara.courier.mine.view.printer;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CertainCodePrintBoxAddPage$Invokee28a1a64f8767982936f6256d44316a7 implements InvokeMethod{
    @Override
    public Object invoke(Object o,Object[] objects){
        ((CertainCodePrintBoxAddPage)o).onClick$$92738d4e7138ef2358fddc038a967477$$AndroidAOP((View)objects[0]);
        return null;
    }
}
