package com.eltara.courier.event;

/**
 * 支付成功之后,发送该时间,用于修改订单相关界面
 */
public class EventPayResult {
}
