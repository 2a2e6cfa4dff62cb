/*
 * Calls the click body of a QAWrongAnswerClickListener for the join point: it casts the target and
 * first argument, and returns null because the body is void.
 */
package com.belrenor.clicklisteners;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class QAWrongAnswerClickListener$Invokec25bfdb4753ab189ac214e20c37ea081 implements InvokeMethod {

    @Override
    public Object invoke(Object o, Object[] objs) {
        ((QAWrongAnswerClickListener)o).onClick$$1603a390fbac272ff1535799889edfe0$$AndroidAOP(
        (View)objs[0]
        );
        return null;
    }

}
