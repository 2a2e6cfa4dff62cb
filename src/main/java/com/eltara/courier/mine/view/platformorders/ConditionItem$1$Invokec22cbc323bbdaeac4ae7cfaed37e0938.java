package com.eltara.courier.mine.view.platformorders;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Passes params[0] as the clicked View to the anonymous listener's click body; returns null since
 * that body is void.
 */
public class ConditionItem$1$Invokec22cbc323bbdaeac4ae7cfaed37e0938 implements InvokeMethod {

    @Override
    public Object invoke(Object instance, Object[] params) {
        ((ConditionItem$1) instance).onClick$$c9268741a1f69f208fb47297fc04b448$$AndroidAOP((View) params[0]);
        return null;
    }
}
