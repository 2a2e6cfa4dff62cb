/*
 * A single-string callback that copies the given child order number to the clipboard through the
 * fragment's view model, under the order-number label.
 */
package com.eltara.courier.order.pdo.view

internal class CopyChildOrderNumberAction(
    private val fragment: PlatOrderDetailFragment,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The copy label is fixed to the order-number label, whatever value is passed in.
        fragment.viewModel.copyContentToClipboard(
            fragment.requireContext(),
            it,
            "单号"
        )
    }
}
