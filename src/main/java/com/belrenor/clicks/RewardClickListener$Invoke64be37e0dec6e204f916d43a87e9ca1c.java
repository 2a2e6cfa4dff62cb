/*
 * Bridges the join point to the reward body: invoke casts the target to RewardClickListener and
 * the first argument to View, calls the body, and returns null.
 */
package com.belrenor.clicks;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RewardClickListener$Invoke64be37e0dec6e204f916d43a87e9ca1c implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((RewardClickListener) obj).onClick$$76250d9ca549c25dfc405edd2c195387$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
