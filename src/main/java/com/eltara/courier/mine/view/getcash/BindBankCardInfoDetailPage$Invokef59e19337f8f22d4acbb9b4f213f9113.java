/*
 * Callback that the AOP join point uses to run BindBankCardInfoDetailPage's renamed onResume body
 * on the given instance; args are ignored and it returns null.
 */
package com.eltara.courier.mine.view.getcash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BindBankCardInfoDetailPage$Invokef59e19337f8f22d4acbb9b4f213f9113 implements InvokeMethod{

    public Object invoke(Object obj,Object[] args){
        ((BindBankCardInfoDetailPage)obj).onResume$$cb8cf3b910edd8e478c869e3786b1805$$AndroidAOP();
        return null;
    }
}
