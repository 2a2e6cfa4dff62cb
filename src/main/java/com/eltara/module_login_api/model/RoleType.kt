package com.eltara.module_login_api.model

/**
 * 角色类型
 */
enum class RoleType(val desc:String) {
    /** 快递员 */
    COURIER("快递员"),

    /** 网点 */
    NETBOSS("网点老板"),

    /** 驿站 */
    STATION("驿站"),

    /** 微商 */
    PEDDLER("微商"),

    /** 网店 */
    ESHOP("网店"),

    /** 实体门店 */
    REALSHOP("实体门店")
}
