/*
 * Lets the onResume join point run the activity's real resume body; the target must be a
 * PicturePreviewActivity, and the arguments are ignored.
 */
package com.eltara.courier.ui;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PicturePreviewActivity$Invoke03185812cfe458b4dd23f5c278691ac4 implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((PicturePreviewActivity) obj).onResume$$8ec239b5338e7d83fd8c194e0e7009b9$$AndroidAOP();
        return null;
    }
}
