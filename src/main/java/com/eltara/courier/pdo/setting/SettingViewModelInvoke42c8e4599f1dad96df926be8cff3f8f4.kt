/*
 * Invoke target for the auditing button's join point. Arguments are cast by position, view model
 * first and then view, so a different order throws ClassCastException before the companion
 * function runs.
 */
package com.eltara.courier.pdo.setting

import android.view.View
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod

class `SettingViewModel$Invoke42c8e4599f1dad96df926be8cff3f8f4` : InvokeMethod{

    override fun invoke(targetObj: Any?, args: Array<Any?>): Any?{
        val viewModel = args[0] as SettingViewModel
        val view = args[1] as View
        SettingViewModel.`getEmptyDisplayWhenAuditing$lambda$2$$cba350c6af8849a69bbd9713dd752c8c$$AndroidAOP`(viewModel,view);
        return null
    }
}
