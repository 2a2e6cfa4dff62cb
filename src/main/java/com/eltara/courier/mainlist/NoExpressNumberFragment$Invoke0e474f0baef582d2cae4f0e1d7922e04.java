/*
 * Runs NoExpressNumberFragment's onResume body for a join point by casting the target and calling
 * its $$AndroidAOP method, then returning null.
 */
package com.eltara.courier.mainlist;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NoExpressNumberFragment$Invoke0e474f0baef582d2cae4f0e1d7922e04 implements InvokeMethod {

    @Override
    public Object invoke(Object o, Object[] args) {

        ((NoExpressNumberFragment) o).onResume$$551fbc6a0cc4c5671e3d36e72b24f3b0$$AndroidAOP();
        return null;
    }
}
