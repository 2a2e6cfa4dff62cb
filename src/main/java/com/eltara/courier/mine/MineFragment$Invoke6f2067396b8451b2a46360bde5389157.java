/*
 * Replays onResume on fragmentThisObj with no arguments, so args is never read; null stands for
 * the void result.
 */
package com.eltara.courier.mine;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$Invoke6f2067396b8451b2a46360bde5389157 implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        ((MineFragment) fragmentThisObj).onResume$$b6283b94f3fcb7f6292030b725d83994$$AndroidAOP();
        return null;
    }
}
