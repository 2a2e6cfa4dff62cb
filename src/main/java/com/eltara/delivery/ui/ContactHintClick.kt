/*
 * Dials the view model's contract only when the hint text carries its call annotation near the
 * end.
 */
package com.eltara.delivery.ui

import androidx.compose.ui.text.AnnotatedString
import com.eltara.util.PhoneCallUtils

class ContactHintClick(
    private val annotatedString: AnnotatedString,
    private val activity: MapQueryActivity,
) : () -> Unit {
    override fun invoke() {
        // The prefix is 11 chars and the name is n chars, so the range 8+n..10+n overlaps the name
        // only when n is at least 2.
        annotatedString.getStringAnnotations(
            tag = "call",
            start = annotatedString.length - 5,
            end = annotatedString.length - 3
        )
            .firstOrNull()?.let {
                // 仅当末尾的公司名称带有 call 注解时拨打电话
                PhoneCallUtils.call(activity, activity.mMapQueryViewModel.contract)
            }
    }
}
