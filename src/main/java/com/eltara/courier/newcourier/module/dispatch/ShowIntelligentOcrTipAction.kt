/*
 * Action that sets the intelligent OCR tip flag to true in UserPref.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.cache.UserPref

object ShowIntelligentOcrTipAction : () -> Unit {
    override fun invoke() {
        UserPref.putBoolean("SP_SHOW_INTELLIGENT_OCR_TIP", true)
    }

}
