/*
 * Draws the empty-state row through NoDataView with the view model's carrier name, contract number
 * and the signed flag. Its callback dials whatever phone number NoDataView passes back.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.eltara.delivery.compose.NoDataView
import com.eltara.util.PhoneCallUtils

internal class SheetContentItem8(
    private val fragment: MapQueryFragment,
    private val userSetSigned: State<Boolean>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        // The state is read during composition, so the row recomposes when the flag flips.
        val isSigned = userSetSigned.value
        // Inside apply, comName and contract resolve against the view model.
        fragment.mMapQueryViewModel.apply {
            NoDataView(
                false,
                comName,
                isSigned,
                contract,
                { phone ->
                    PhoneCallUtils.call(fragment.requireContext(), phone)
                },
            )
        }
    }
}
