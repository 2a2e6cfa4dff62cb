/*
 * Receives clicks for the history screen: it casts the target to GetCashHistoryActivity and
 * args[0] to View, then calls the renamed onClick body.
 */
package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetCashHistoryActivity$Invokee515c23df16806b69a23f901acf091bc implements InvokeMethod {
    @Override
    public Object invoke(Object _this, Object[] args) {
        ((GetCashHistoryActivity)_this).onClick$$d1d57cec52ec9ce2b023b439e2430623$$AndroidAOP((View)args[0]);
        return null;
    }
}
