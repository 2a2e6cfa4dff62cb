/*
 * Builds the contact hint text with the company name in blue and tagged "call", and shows it as a
 * centred, full-width line. It passes the built string to ContactHintClick, which checks for the
 * tag at offsets counted from the end.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.background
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

class ContactHintItem(
    private val activity: MapQueryActivity,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        val comName = activity.mMapQueryViewModel.comName
        // Order matters here: ContactHintClick finds the name by counting back from the end, so
        // any text added after "客服" would move its range off the name.
        val annotatedString = buildAnnotatedString {
            append("对物流有疑问？点击联系")

            withStyle(style = SpanStyle(color = Color(0xFF0082FA))) {
                pushStringAnnotation(tag = "call", annotation = comName)
                append(comName)
                pop()
            }

            append("客服")
        }

        // The whole line is the click target; a tap anywhere runs ContactHintClick, which then
        // uses the annotation to decide whether to dial.
        Text(
            text = annotatedString,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            color = Color(0xFFBBBBBB),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(bottom = 15.dp, start = 10.dp, top = 5.dp)
                .noRippleClickable(
                    key = annotatedString.toString(),
                    onClick = ContactHintClick(annotatedString, activity)
                )
        )
    }
}
