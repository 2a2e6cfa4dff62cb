/*
 * Five application types: the PERSONAL and BUSINESS pair from ApplyType plus STATION_SEND,
 * INTERNATIONAL and CLOUD_STAR.
 */
package com.eltara.courier.pdo.model.entity

/**
 * 加盟类型枚举
 */
enum class NewApplyType {
    PERSONAL,
    BUSINESS,
    STATION_SEND,
    INTERNATIONAL,
    CLOUD_STAR;
}
