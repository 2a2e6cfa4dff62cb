/*
 * Handles a pick in the OCR action sheet by updating the fragment's setting label and storing the
 * choice under SP_OCR_TYPE in UserPref.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.widget.ActionSheet

/**
 * description ：OCR标识 选择回调
 */
class OcrTypeSelectListener(private val fragment: PackageInputSettingFragment) :
    (ActionSheet, Int) -> Unit {

    override fun invoke(sheet: ActionSheet, position: Int) {
        // Position 0 stores 0; any other position stores 1.
        if (position == 0) { // 精确模式
            fragment.viewBind.inputSettingTvUseNewOCR.text = "精确模式 >"
            UserPref.putInt("SP_OCR_TYPE", 0)
        } else { // 智能模式
            fragment.viewBind.inputSettingTvUseNewOCR.text = "智能模式 >"
            UserPref.putInt("SP_OCR_TYPE", 1)
        }
    }
}
