/*
 * Lets the activity's resume join point reach the method that calls super.onResume, casting the
 * target and returning null; no arguments are read.
 */
package com.eltara.courier.geofence;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class LandAroundListSearchActivity$Invoke2a0a91215554d29d0556e4ac4882ba68 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((com.eltara.courier.geofence.LandAroundListSearchActivity) target).onResume$$a1f77fdbb1f7565ecc0c9fcaf8c78d3d$$AndroidAOP();
        return null;
    }
}
