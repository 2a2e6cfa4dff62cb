/*
 * Six keys, one per outlet setting, each described by its own comment; only names are defined,
 * with no values or behavior.
 */
package com.eltara.courier.pdo.model.entity

enum class Act {
    /**
     * 网点区域编码
     */
    AREAS,

    /**
     * 快递公司编码
     */
    KUAIDICOM,

    /**
     * 网点营业时间
     */
    SERVICETIME,

    /**
     * 限制被加盟方可以报的范围
     */
    LIMITTYPE,

    /**
     * 网点常用快递员电话
     */
    MOBILEBAK,

    /**
     * 加盟试单审核状态
     */
    TESTSTATUS
}
