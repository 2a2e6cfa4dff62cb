/*
 * Bridges the click join point to the renamed onClick body: casts the target to
 * BasicSettingActivity and args[0] to View, then returns null.
 */
package com.eltara.courier.mine.view.marketsetting;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BasicSettingActivity$Invoke7307278c9a022af8c5de43f8e039876f implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((BasicSettingActivity) target).onClick$$65de4934e3176694b2f4cbc0ec8466c0$$AndroidAOP((View) args[0]);
        return null;
    }
}
