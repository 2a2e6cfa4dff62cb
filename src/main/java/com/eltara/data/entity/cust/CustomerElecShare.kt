package com.eltara.data.entity.cust

/**
 * 电子面单 id：ncp / xdt / hxly / znet / rtaAll / rtaElec
 */
data class CustomerElecShare(
        var kuaidiCom: String? = null,
        var status: Byte = 0,
        var rest: Int = 0,
        var monthUsed: Int = 0,
        var id: String? = null,
        var elecFlag: Int = 0) {

    /**
     * Only status 0 counts as opened; every other byte value means not opened.
     */
    val isOpened: Boolean
        get() = status == 0.toByte()
}
