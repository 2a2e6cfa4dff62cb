/*
 * Order info that reports tbNet as the network name and turns defAddr into a list holding at most
 * one NetAddress.
 */
package com.eltara.courier.ele.model

import android.text.TextUtils

class JDOrdered : OrderedInfo {

    var defAddr: String? = null

    //营业网点
    var tbNet: String? = null

    /**
     * A null tbNet becomes an empty string.
     */
    override fun getNetName() = tbNet ?: ""

    override fun getNetAddresses(): MutableList<NetAddress> {
        val addressList = mutableListOf<NetAddress>()
        if (!TextUtils.isEmpty(defAddr)) {
            // The name is the text after the last "|", so "a|b|c" gives "c"; without any "|" the
            // whole string is used.
            val name = defAddr!!.split("|").takeLast(1).getOrNull(0) ?: "地址格式错误"
            addressList.add(NetAddress(defAddr!!, name))
        }
        return addressList
    }
}
