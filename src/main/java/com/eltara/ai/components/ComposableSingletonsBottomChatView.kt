/*
 * Keeps one composable header label as a shared value inside an object, so every caller reuses the
 * same lambda; it draws 13sp, weight-600 blue text within a lazy list item.
 */
package com.eltara.ai.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Padding comes before fillMaxWidth, so the 15dp start inset falls inside the full row width.
 */
internal object `ComposableSingletons$BottomChatViewKt` {
    // Header item shown above the suggested prompts
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "\u53ef\u4ee5\u8fd9\u6837\u5bf9\u6211\u8bf4",
            modifier = Modifier
                .padding(start = 15.dp)
                .fillMaxWidth(),
            color = Color(0xFF0082FA),
            fontSize = 13.sp,
            fontWeight = FontWeight.W600
        )
    }
}
