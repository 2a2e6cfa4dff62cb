/*
 * Courier role kinds, each with a Chinese display label.
 */
package com.eltara.courier.mktcourier.model.entity

enum class RoleType(val desc: String) {
    COURIER("快递员"),
    NETBOSS("网点老板"),
    STATION("驿站"),
    PEDDLER("微商"),
    ESHOP("网店"),
    REALSHOP("实体门店"),
}
