/*
 * Shows ErrorAddressView with the view model's contract and comName, plus a callback that dials
 * that contract through PhoneCallUtils.
 */
package com.eltara.delivery.ui

import androidx.compose.runtime.Composable
import com.eltara.delivery.compose.ErrorAddressView
import com.eltara.util.PhoneCallUtils

/**
 * 错误 列表项 ui
 */
internal class ErrorAddressItem(
    private val fragment: MapQueryFragment
) {
    @Composable
    operator fun invoke() {
        ErrorAddressView(
            false,
            onContractListener = {
                PhoneCallUtils.call(fragment.requireContext(), fragment.mMapQueryViewModel.contract)
            },
            contract = fragment.mMapQueryViewModel.contract,
            comName = fragment.mMapQueryViewModel.comName
        )
    }

}
