/*
 * Groups service-type codes as compile-time string constants, so callers compare an order's
 * service type against these names instead of literals. The object holds no state.
 */
package com.eltara.courier.order_detail

/**
 * Service-type codes the order operations single out.
 * None of these values is written anywhere else in the tree; each stands here as the constant's
 * name in lower case.
 */
object ServiceType {
    const val FLASH = "flash"
    const val MSHD_LS = "mshd_ls"
    const val MSHD_XS = "mshd_xs"
    const val MSHD_BJ = "mshd_bj"
    const val MSHD_BH = "mshd_bh"
    const val BESTEXS = "bestexs"
    const val HYS = "hys"
    const val OFFER_LIGHT_BOX = "offer_light_box"
    const val TRAFFIC_LIGHT_BOX = "traffic_light_box"
    const val ORANGE_LIGHT_BOX = "orange_light_box"
}
