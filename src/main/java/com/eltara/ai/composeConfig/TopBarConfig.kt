/*
 * Immutable top bar settings where only the title is required; the defaults give a blue
 * background, a white title and icons, a 54 dp height, and a bold 18 sp centred title.
 */
package com.eltara.ai.composeConfig

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class TopBarConfig(
    val title: String,
    val backgroundColor: Color = KuaidiBlue,
    val titleColor: Color = Color.White,
    val iconColor: Color = Color.White,
    val height: Dp = 54.dp,
    val titleTextStyle: TextStyle=TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        ),
)
