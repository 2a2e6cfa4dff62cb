package com.eltara.courier.mine.view.exception_tell;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ExceptionTellPage$PicAdapter$2$Invoke944ea6ae7a678ef4210d0b32120c820d implements InvokeMethod {
    /**
     * Forwards param[0] as the clicked View to the add cell's click body. Returns null.
     */
    public  Object invoke(Object obj, Object[] param) {
         ((ExceptionTellPage$PicAdapter$2)obj).onClick$$ede20d0875c22cfed0d256f6701f79bc$$AndroidAOP((android.view.View)  param[0]);
        return null;
    }
}
