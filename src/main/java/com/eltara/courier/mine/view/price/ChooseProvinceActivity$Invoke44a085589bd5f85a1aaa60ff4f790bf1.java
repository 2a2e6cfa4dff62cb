/*
 * The click join point uses this invoker to run the activity's real click handler. It casts the
 * single argument to View and returns null because the handler is void.
 */
package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChooseProvinceActivity$Invoke44a085589bd5f85a1aaa60ff4f790bf1 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((ChooseProvinceActivity) obj).onClick$$a4fc97e9f4d0520ef84fb9395e269e0a$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
