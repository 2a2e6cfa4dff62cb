/*
 * Adapter that the onResume join point calls to run ModifyInfoActivity's real resume method on the
 * given activity instance, returning null.
 */
package com.eltara.courier.mine.view.marketsetting;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ModifyInfoActivity$Invoke301f937310b630a3b763ef0138c1724d implements InvokeMethod {
    public Object invoke(Object object, Object[] args) {
        ((ModifyInfoActivity)object).onResume$$98db091ab6acce67e0afd9290a391aac$$AndroidAOP();
        return null;
    }

}
