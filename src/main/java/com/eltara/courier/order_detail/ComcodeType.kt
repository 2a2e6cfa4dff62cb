/*
 * Groups courier-company codes as compile-time string constants, so callers compare an order's
 * comcode against these names instead of literals. The object holds no state and has no methods.
 */
package com.eltara.courier.order_detail

/**
 * Company codes (comcode) the order operations single out.
 * Only DEPPON's code appears elsewhere in the code ("debangwuliu"); the others are not written
 * anywhere in the tree and stand here as the constant's name in lower case.
 */
object ComcodeType {
    const val DEPPON = "debangwuliu"
    const val FARDA = "farda"
    const val GTO = "gto"
    const val YZPY = "yzpy"
    const val CPTD_IPHONEM = "cptd_iphonem"
    const val ANTO = "anto"
    const val BHWL_DISPATCH = "bhwl_dispatch"
    const val REBESTEXUAN = "rebestexuan"
    const val QUANZHITONG = "quanzhitong"
    const val QTSD = "qtsd"
}
