/*
 * Event payload that carries one public CardInfo field to its subscribers.
 */
package com.eltara.courier.event;

import com.eltara.bean.CardInfo;

/**
 * 注册成功，去申领物理卡通知
 */
public class EventApplyCard {
    public CardInfo cardInfo;
}
