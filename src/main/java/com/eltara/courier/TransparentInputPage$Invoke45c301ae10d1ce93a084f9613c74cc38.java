/*
 * Adapter the join point calls to run TransparentInputPage's resume step. It casts the target to
 * the page, ignores args, calls onResume$$a13841dbc3eba7a32e924f4c53ff7578$$AndroidAOP and returns
 * null.
 */
package com.eltara.courier;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 调用TransparentInputPage原本的onResume逻辑
 */
public class TransparentInputPage$Invoke45c301ae10d1ce93a084f9613c74cc38 implements InvokeMethod{
    @Override
    public Object invoke(Object joinPoint, Object[] args) {
        TransparentInputPage transparentInputPage = ((TransparentInputPage)joinPoint);
        transparentInputPage.onResume$$a13841dbc3eba7a32e924f4c53ff7578$$AndroidAOP();
        return null;
    }
}
