/*
 * Lets the AOP join point call EleTemplate's static click handler. invoke ignores bean, casts
 * params 0 to 2 to Context, BTPrintProtocolColorTextData and View, and returns null for the void
 * call.
 */
package com.eltara.courier.ele.model;

import android.content.Context;
import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.eltara.courier.print.data.BTPrintProtocolColorTextData;

public class EleTemplate$Invoke37d17824309f3904f5d67dedec11a424 implements InvokeMethod {
    @Override
    public Object invoke(Object bean, Object[] params) {
        EleTemplate._lambda$getDeadlineTipContent$0$$501d3c88f1e18d3e865e6aa3ea3fd29e$$AndroidAOP((Context) params[0], (BTPrintProtocolColorTextData) params[1], (View) params[2]);
        return null;
    }
}
