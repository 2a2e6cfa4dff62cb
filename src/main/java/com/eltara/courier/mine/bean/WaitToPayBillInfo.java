/*
 * Data holder for one pending-payment bill summary; its count and price arrive as strings.
 */
package com.eltara.courier.mine.bean;

/**
 * 待付款 账单
 */
public class WaitToPayBillInfo {

    /**
     * 账期，格式 2018-03-14
     */
    public String id;

    public String name;


    /**
     * 待付款的账单数量
     */
    public String count;

    /**
     * 待付款的账单总价
     */
    public String price;

    /**
     * 账单属于哪个产品。值 CASH 表示现结
     */
    public String payString;

    /**
     * True only for the exact string "CASH"; a null payString gives false.
     */
    public boolean isPayedByCash(){
        return "CASH".equals(payString);
    }
}
