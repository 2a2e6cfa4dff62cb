/*
 * Holds a reusable lazy-list item that shows a fixed hint label in blue, 13sp semibold, indented
 * 15dp from the start edge.
 */
package com.eltara.ai.composes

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
 * As a top-level value, every caller gets the same lambda instance instead of a new one on each
 * composition.
 */
internal val bottomChatHintItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        "可以这样对我说",
        Modifier
            .padding(start = 15.dp)
            .fillMaxWidth(),
        color = Color(0xFF0082FA),
        fontSize = 13.sp,
        fontWeight = FontWeight.W600,
    )
}
