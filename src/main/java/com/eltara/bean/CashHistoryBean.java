/*
 * Plain holder for one cash history record: an amount and a time, both kept as strings.
 */
package com.eltara.bean;

public class CashHistoryBean {

    /**
     * 金额
     */
    public String money;
    /**
     * 时间
     */
    public String time;
}
