package com.eltara.courier.mine.view.exception_tell;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ExceptionTellPage$PicAdapter$1$Invoke7e875a118da38789075d9af53defe0de implements InvokeMethod {
    /**
     * Forwards param[0] as the clicked View to the picture cell's delete-click body. Returns null.
     */
    public  Object invoke(Object obj, Object[] param) {
         ((ExceptionTellPage$PicAdapter$1)obj).onClick$$bcbed9a6fb794abd6dc7c850b0434081$$AndroidAOP((android.view.View)  param[0]);
        return null;
    }
}
