/*
 * Builds a footer line inviting the user to contact the carrier's customer service. The carrier
 * name comes from the fragment's view model and is shown in blue. A tap anywhere on the row places
 * a phone call to the view model's contract number.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eltara.ai.utils.noRippleClickable
import com.eltara.util.PhoneCallUtils

internal class SheetContentItem7(
    private val fragment: MapQueryFragment,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        Text(
            buildAnnotatedString {
                val com = fragment.mMapQueryViewModel.comName
                append("对物流有疑问？点击联系")
                withStyle(SpanStyle(color = Color(0xFF0082FA))) {
                    // The "call" annotation spans only the carrier name. The click handler sits on
                    // the whole Text modifier and does not read annotations, so a tap anywhere
                    // dials.
                    pushStringAnnotation("call", com)
                    append(com)
                    // pop closes the annotation pushed above, so the trailing "客服" text lies
                    // outside it.
                    pop()
                }
                append("客服")
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(start = 10.dp, top = 5.dp, bottom = 15.dp)
                .noRippleClickable(tag = "contact") {
                    // requireContext is evaluated at tap time, so the fragment must still be
                    // attached then or it throws IllegalStateException.
                    PhoneCallUtils.call(
                        fragment.requireContext(),
                        fragment.mMapQueryViewModel.contract
                    )
                },
            color = Color(0xFFBBBBBB),
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center
        )
    }
}
