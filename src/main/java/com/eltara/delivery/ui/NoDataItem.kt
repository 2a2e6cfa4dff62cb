/*
 * Composes NoDataView with the company name, signed flag and contract number, plus a callback that
 * dials whatever number it is given.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.eltara.delivery.compose.NoDataView
import com.eltara.util.PhoneCallUtils

internal class NoDataItem(
    private val fragment: MapQueryFragmentTemp,
    private val userSetSigned: State<Boolean>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {

        // Reading the state's value during composition makes this item recompose whenever the
        // signed flag changes.
        val signed = userSetSigned.value
        val contract = fragment.mMapQueryViewModel.contract

        val call = { contract: String ->

            PhoneCallUtils.call(fragment.requireContext(), contract)
            Unit

        }

        NoDataView(
            false, fragment.mMapQueryViewModel.comName, signed, contract, call
        )

    }
}
