/*
 * Invoker for BaseFragment's onResume join point: casts obj and runs the method that calls
 * super.onResume, returning null.
 */
package com.yanzhenjie.album.mvp;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseFragment$Invoke19d6e92cb6409004327c1786853a834f implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] params) {
        ((BaseFragment) obj).onResume$$11563bdbbbf94644da759e97e8b64990$$AndroidAOP();
        return null;
    }
}
