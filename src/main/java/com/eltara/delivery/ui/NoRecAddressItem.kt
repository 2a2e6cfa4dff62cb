package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.eltara.delivery.compose.NoRecAddressView
import com.eltara.delivery.model.AiRecAddressBean
import kotlin.jvm.internal.Ref

/**
 * hint is a plain Ref, not snapshot state, so changing its element alone does not recompose this
 * item.
 */
class NoRecAddressItem(
    private val hint: Ref.ObjectRef<String>,
    private val queryDefaultChangeRecAddressBean: State<AiRecAddressBean?>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        NoRecAddressView(
            false,
            hint = hint.element,
            defaultAiRecAddressBean = queryDefaultChangeRecAddressBean.value
        )
    }
}
