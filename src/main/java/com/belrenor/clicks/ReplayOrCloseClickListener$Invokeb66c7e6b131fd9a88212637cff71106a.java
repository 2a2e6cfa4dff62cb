/*
 * Bridges the join point to the replay-or-close body: invoke casts the target to
 * ReplayOrCloseClickListener and the first argument to View, calls the body, and returns null.
 */
package com.belrenor.clicks;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ReplayOrCloseClickListener$Invokeb66c7e6b131fd9a88212637cff71106a implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((ReplayOrCloseClickListener) obj).onClick$$422370b9f1878151f25da11cfda610d1$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
