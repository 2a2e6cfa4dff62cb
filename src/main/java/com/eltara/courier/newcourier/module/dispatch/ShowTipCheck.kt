package com.eltara.courier.newcourier.module.dispatch

object ShowTipCheck : (String?) -> Boolean {
    override fun invoke(msg: String?): Boolean {
        // A null message throws instead of returning false; an empty one gives false.
        return msg!!.isNotEmpty()
    }
}
