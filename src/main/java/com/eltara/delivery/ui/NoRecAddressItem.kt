/*
 * Shows NoRecAddressView with the hint and the current recommended-address bean as its listener.
 */
package com.eltara.delivery.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.eltara.delivery.compose.NoRecAddressView
import com.eltara.delivery.model.AiRecAddressBean

/**
 * 无推荐地址 列表项 ui
 */
internal class NoRecAddressItem(
    private val hint: String,
    private val queryDefaultChangeRecAddressBean: State<AiRecAddressBean>
) {
    @Composable
    operator fun invoke() {
        // Reading .value here makes this item recompose whenever the bean in the State changes.
        NoRecAddressView(
            false,
            hint = hint,
            listener = queryDefaultChangeRecAddressBean.value
        )
    }

}
