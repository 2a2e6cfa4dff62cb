package com.eltara.courier.newcourier.module.dispatch

object ShowTipCheck : (String?) -> Boolean {
    override fun invoke(msg: String?): Boolean {
        // A null or empty message gives false.
        return !msg.isNullOrEmpty()
    }
}
