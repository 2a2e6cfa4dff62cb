/*
 * Plain holder of public string fields for an order: sender and receiver details, note, pickup
 * address, cargo, time, and an exception number with its reason, with no behavior.
 */
package com.eltara.courier.order_detail.bean;

/**
 * description: 手动填单号的快递订单信息
 */

public class FakeExpressNumberOrderInfo {
    public String senderName;
    public String senderAddress;
    public String senderPhone;
    public String receiverName;
    public String receiverAddress;
    public String receiverPhone;
    public String note;
    public String exceptionExpressNumber;
    public String exceptionReason;
    public String getthingAddress;
    public String cargo;
    public String time;
}
