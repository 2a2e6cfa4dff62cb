package com.kd100.imlib.sdk.msg.model;

/**
 * 获取本地消息历史记录时的查询顺序。
 */
public enum QueryDirectionEnum {
    /**
     * Ordinals follow declaration order, so keep this order if ordinals are stored anywhere.
     */
    QUERY_OLD,  // 向老的方向查询
    QUERY_NEW   // 向新的方向查询
}
