/*
 * Shows the address error item with a call button. It reads the contact and company name from
 * mMapQueryViewModel when composing.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.eltara.delivery.compose.ErrorAddressView
import com.eltara.util.PhoneCallUtils

@Suppress("FunctionName", "ShortFunctionName")
@Composable
internal fun MapQueryFragmentTemp.MapQueryFragmentTempSheetContentItem3(scope: LazyItemScope) {
    scope.MapQueryFragmentTempSheetContentItem3(
        mMapQueryViewModel.contract,
        code = mMapQueryViewModel.comName
    ) {
        // The number is read again from the view model at click time, not taken from the value
        // captured at composition.
        PhoneCallUtils.call(requireContext(), mMapQueryViewModel.contract)
    }
}

@Suppress("FunctionName", "ShortFunctionName", "UnusedReceiverParameter")
@Composable
private fun LazyItemScope.MapQueryFragmentTempSheetContentItem3(
    contract: String?, code: String?, clickCallPhone: () -> Unit
) {
    ErrorAddressView(isException = false, clickCallPhone = clickCallPhone, contract = contract, code = code)
}
