/*
 * Forwards the onResume join point of MyFansFragment to its kept body, ignoring args and returning
 * null for the void method.
 */
package com.eltara.courier.mine.view.fans;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyFansFragment$Invokeb0c517971092d3ec35afe4588049f4f5
        implements
            InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((MyFansFragment) target).onResume$$cd6e12d3aa4698a75ae4c54b45af90d0$$AndroidAOP();
        return null;
    }
}
