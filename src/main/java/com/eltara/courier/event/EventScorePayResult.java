package com.eltara.courier.event;

/**
 * 快递币、积分支付事件回调
 */
public class EventScorePayResult {

}
