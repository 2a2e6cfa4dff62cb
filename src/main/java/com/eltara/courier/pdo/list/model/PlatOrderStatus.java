package com.eltara.courier.pdo.list.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 父订单状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PlatOrderStatus {

    /**
     * 待领取
     */
    int PENDING = 0;

    /**
     * 已接单
     * 待预约
     */
    int RECEIVED = 1;

    /**
     * 待上门
     * 待交付付款
     */
    int PAYED = 2;

    /**
     * 全部
     */
    int ALL = 3;
}
