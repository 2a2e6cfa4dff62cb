/*
 * Shows the sheet item for the case with no recommended address by wrapping NoRecAddressView.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.eltara.delivery.compose.NoRecAddressView
import com.eltara.delivery.model.AiRecAddressBean

@Suppress("FunctionName", "ShortFunctionName", "UnusedReceiverParameter")
@Composable
internal fun MapQueryFragmentTemp.MapQueryFragmentTempSheetContentItem2(
    scope: LazyItemScope, queryDefaultChangeRecAddressBean: State<AiRecAddressBean?>, hint: String
) {
    scope.MapQueryFragmentTempSheetContentItem2(
        queryDefaultChangeRecAddressBean = queryDefaultChangeRecAddressBean, hint = hint
    )
}

/**
 * Unwraps the State so a changed address bean recomposes this item.
 */
@Suppress("FunctionName", "ShortFunctionName", "UnusedReceiverParameter")
@Composable
private fun LazyItemScope.MapQueryFragmentTempSheetContentItem2(
    queryDefaultChangeRecAddressBean: State<AiRecAddressBean?>, hint: String
) {
    // This view is always shown in its non-exception form, and the plain hint string is passed
    // through as its timeout text.
    NoRecAddressView(
        isException = false,
        recAddressClick = queryDefaultChangeRecAddressBean.value,
        timeoutHint = hint
    )
}
