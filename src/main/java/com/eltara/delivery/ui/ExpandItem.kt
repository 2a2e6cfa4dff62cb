/*
 * Draws a white, full-width row with a grey "expand progress" label and a small down-arrow icon,
 * indented 51dp, that flips a caller-owned Boolean state on each tap. Because the state is passed
 * in, whichever composable reads isExpanded recomposes when this row toggles it. The row never
 * reads the value for its own look, so its label and arrow stay the same in both states.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eltara.ai.utils.noRippleClickable
import com.eltara.courier.R

internal class ExpandItem(private val isExpanded: MutableState<Boolean>) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        // The padding comes after the clickable modifier, so the 51dp indent is still part of the
        // tappable area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .noRippleClickable(tag = "more") {

                    isExpanded.value = !isExpanded.value

                }
                .padding(start = 51.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = "展开进度", color = Color(0xFF575B65), fontSize = 12.sp
            )

            Image(
                painter = painterResource(id = R.drawable.icon_map_down),
                contentDescription = null,
                modifier = Modifier
                    .height(12.dp)
                    .width(12.dp)
            )

        }

    }
}
