/*
 * Draws the trailing spacer of the sheet's lazy list, sized from the expansion state. The fragment
 * receiver is unused and only forwards to the LazyItemScope overload.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Suppress("FunctionName", "ShortFunctionName", "UnusedReceiverParameter")
@Composable
internal fun MapQueryFragmentTemp.MapQueryFragmentTempSheetContentItem10(
    scope: LazyItemScope, isExpanded: MutableState<Boolean>, bottomMaxSpaceHeight: Dp
) {
    scope.MapQueryFragmentTempSheetContentItem10(isExpanded, bottomMaxSpaceHeight)
}

/**
 * Reading isExpanded.value makes this item recompose whenever the sheet toggles. For example, with
 * bottomMaxSpaceHeight of 200.dp the spacer is 200dp collapsed and 10dp expanded.
 */
@Suppress("FunctionName", "ShortFunctionName", "UnusedReceiverParameter")
@Composable
private fun LazyItemScope.MapQueryFragmentTempSheetContentItem10(
    isExpanded: MutableState<Boolean>, bottomMaxSpaceHeight: Dp
) {
    // Bottom padding of the sheet: small when expanded, full spare height when collapsed
    Spacer(
        modifier = Modifier
            .height(if (isExpanded.value) 10.dp else bottomMaxSpaceHeight)
            .background(Color(0xf2f2f2))
    )
}
