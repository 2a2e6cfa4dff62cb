package com.eltara.courier.event;

/**
 * 二维码扫描结果通知
 */
public class EventScanResult {
    /** 扫描结果:订单账号 */
    public String result;
}
