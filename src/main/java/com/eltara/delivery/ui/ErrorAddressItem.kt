package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.eltara.delivery.compose.ErrorAddressView

class ErrorAddressItem(
    private val activity: MapQueryActivity,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A new CallContractClick is built on each composition; it reads the contract when tapped,
        // not when composed.
        ErrorAddressView(
            false,
            contact = activity.mMapQueryViewModel.contract,
            comName = activity.mMapQueryViewModel.comName,
            onContractClick = CallContractClick(activity)
        )
    }

}
