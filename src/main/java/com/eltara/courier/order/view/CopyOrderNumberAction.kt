/*
 * Copies the given string to the clipboard through the fragment's view model, with 单号 as the
 * label.
 */
package com.eltara.courier.order.view

internal class CopyOrderNumberAction(private val owner: OrderDetailNewFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        owner.apply {
            viewModel.copyContentToClipboard(requireContext(), it, "单号")
        }
    }
}
