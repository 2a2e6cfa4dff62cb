package com.eltara.courier.pdo.model.entity

/**
 * 申请类型
 */
enum class ApplyType {
    //加盟
    PERSONAL,
    //企业
    BUSINESS
}
