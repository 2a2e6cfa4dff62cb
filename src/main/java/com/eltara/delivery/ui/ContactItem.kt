/*
 * Renders one centred grey line inviting the user to contact the company's customer service, with
 * the company name from the fragment's view model shown in blue, and dials the view model's
 * contract number when the line is tapped. The fragment is held only to read comName and contract
 * from its view model and to supply a Context for PhoneCallUtils.call.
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

internal class ContactItem(
    private val fragment: MapQueryFragmentTemp
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {

        val comName = fragment.mMapQueryViewModel.comName
        val text = buildAnnotatedString {
            append("对物流有疑问？点击联系")
            withStyle(SpanStyle(color = Color(0xFF0082FA))) {
                pushStringAnnotation("call", comName)
                append(comName)
                pop()
            }
            append("客服")
        }
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(start = 10.dp, top = 5.dp, bottom = 15.dp)
                .noRippleClickable(tag = "contact") {
                    // The contract number is read from the view model when the tap happens, not
                    // when the line is composed, so a later change is picked up without
                    // recomposing. requireContext throws if the fragment is no longer attached.
                    PhoneCallUtils.call(
                        fragment.requireContext(), fragment.mMapQueryViewModel.contract
                    )
                },
            fontSize = 12.sp,
            color = Color(0xFFBBBBBB),
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
        )

    }
}
