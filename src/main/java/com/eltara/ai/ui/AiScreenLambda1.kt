/*
 * Supplies a fixed one-dp-high spacer for a lazy list item, giving a minimal vertical gap wherever
 * it is emitted.
 */
package com.eltara.ai.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.AiScreenLambda1() {
    Spacer(modifier = Modifier.height(1.dp))
}
