/*
 * Draws the bottom spacer of a list. Its height follows the shared isExpanded state.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 底部空间 列表项 ui
 */
internal class SpacerItem(
    private val bottomMaxSpaceHeight: Dp,
    private val isExpanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // While collapsed the spacer is bottomMaxSpaceHeight tall (for example 200.dp), and once
        // expanded it shrinks to 10.dp. Reading isExpanded.value here makes the spacer recompose
        // when the state flips.
        Spacer(
            modifier = Modifier
                .height(if (!isExpanded.value) bottomMaxSpaceHeight else 10.dp)
                .background(Color(0xF2F2F2))
        )
    }

}
