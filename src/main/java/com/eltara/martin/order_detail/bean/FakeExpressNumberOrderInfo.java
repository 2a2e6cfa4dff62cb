package com.eltara.martin.order_detail.bean;

/**
 * 异常单号对应的订单信息
 */
public class FakeExpressNumberOrderInfo {

    //订单时间
    public String time;
    //发件人
    public String senderName;
    //发件人电话
    public String senderPhone;
    //取件地址
    public String getthingAddress;
    //收件人
    public String receiverName;
    //收件人电话
    public String receiverPhone;
    //收件人地址
    public String receiverAddress;
    //寄件人地址
    public String senderAddress;
    //寄托物品
    public String cargo;
    //备注
    public String note;
    //异常单号
    public String exceptionExpressNumber;
    //异常原因
    public String exceptionReason;

}
