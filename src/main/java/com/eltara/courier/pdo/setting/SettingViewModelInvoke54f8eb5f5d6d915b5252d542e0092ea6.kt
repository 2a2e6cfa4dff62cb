/*
 * Invoke target for the not-open button's join point. It casts the two arguments back to their
 * declared types and forwards them to the companion function, which ends in jumpToApply; it then
 * returns null.
 */
package com.eltara.courier.pdo.setting

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SettingViewModel$Invoke54f8eb5f5d6d915b5252d542e0092ea6` : InvokeMethod{

    override fun invoke(targetObj: Any?, args: Array<Any?>): Any?{
        val viewModel = args[0] as SettingViewModel
        val view = args[1] as View
        SettingViewModel.`getEmptyDisplayWhenNotOpen$lambda$1$$cba350c6af8849a69bbd9713dd752c8c$$AndroidAOP`(viewModel,view);
        return null
    }
}
