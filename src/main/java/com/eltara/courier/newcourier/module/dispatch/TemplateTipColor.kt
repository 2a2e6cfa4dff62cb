/*
 * Returns the blue font color only when the text equals "未设置模板 >" exactly, trailing " >" included;
 * null or any other text gets the gray color.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.R
import com.eltara.courier.base.ext.color

object TemplateTipColor : (String?) -> Int {
    override fun invoke(type: String?): Int {
        return if (type == "未设置模板 >") {
            color(R.color.font_color_blue)
        } else {
            color(R.color.font_color_gray)
        }
    }
}
