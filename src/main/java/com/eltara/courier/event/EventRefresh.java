/*
 * Refresh event carrying an order id (0 for a new order), a deal type string and a sign string.
 */
package com.eltara.courier.event;

/**
 * 刷新通知
 */
public class EventRefresh {

    /**订单变动:订单新增、改单、删除等*/
    public static final String CHANGEMKT ="CHANGEMKT";
    /** 更新订单时使用,新单传0 */
    public long expid;
    /** CHANGEMKT: 修改订单时使用*/
    public String dealtype;

    public String sign;

}
