/*
 * Lets the fragment's onClick join point run its renamed click body, casting the target to
 * MyFragment and the first argument to View.
 */
package com.eltara.courier.ui.template;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyFragment$Invoke65c4ab175a03f486433afea8a466da56 implements InvokeMethod {
    @Override // com.flyjingfish.android_aop_annotation.utils.InvokeMethod
    public Object invoke(Object obj, Object[] objArr) {
        ((MyFragment) obj).onClick$$9e41cbb8acc32a24855a5f16057e64bc$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
