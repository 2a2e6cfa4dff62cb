/*
 * Forwards the position picked in the SMS send type picker to the fragment's selectSmsSendType.
 */
package com.eltara.courier.newcourier.module.dispatch

class SmsSendTypeOptionCallback(
        private val click: SmsSendTypeClickListener
) : Function1<Int, Unit> {

    override fun invoke(pos: Int) {
        click.fragment.selectSmsSendType(pos)
    }
}
