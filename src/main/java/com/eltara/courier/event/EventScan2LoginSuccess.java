/*
 * Empty event type; instances carry no data, so receivers match on the class alone.
 */
package com.eltara.courier.event;

public class EventScan2LoginSuccess {
    /**
     * 扫码登陆成功后发送
     * */
    public EventScan2LoginSuccess() {
    }
}
