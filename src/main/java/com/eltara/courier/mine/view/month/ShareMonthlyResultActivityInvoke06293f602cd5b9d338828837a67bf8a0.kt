/*
 * Adapts the join point's argument array to the static click target: element 0 is cast to the
 * activity and element 1 to the clicked View, matching the order passed at execution; the result
 * is always null.
 */
package com.eltara.courier.mine.view.month

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `ShareMonthlyResultActivity$Invoke06293f602cd5b9d338828837a67bf8a0` : InvokeMethod{
    override fun invoke(caller: Any?, args: Array<out Any?>?): Any? {
        ShareMonthlyResultActivity.`initView$lambda$0$$5b326e57388d3c70f67ddb4ab26ebaa1$$AndroidAOP`(args!![0] as ShareMonthlyResultActivity,args[1] as View);

        return null;
    }
}
