/*
 * Copies the order identified by expid, passing count and a callback that opens the batch print
 * menu.
 */
package com.eltara.courier.order.view

internal class CopyOrderAction(private val fragment: OrderDetailNewFragment, private val expid: String, private val count: Int) : () -> Unit{

    override fun invoke() {
        fragment.normalOrderHelper.copyOrder(expid, count, CopyOrderBatchPrintCallback(fragment))
    }
}
