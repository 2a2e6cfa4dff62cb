/*
 * Groups six int status codes, 1 to 6, as implicitly static final constants.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.bean;

public interface PDOStatus {
    int STATUS_NOT_REACH_CONDITION = 1;
    int STATUS_REACH_CONDITION_NOT_PASS = 2;
    int STATUS_NOT_TRAIN = 3;
    int STATUS_TRAINED_NOT_OPEN = 4;
    int STATUS_OPENED = 5;
    int STATUS_KILL_BY_BLACK = 6;
}
