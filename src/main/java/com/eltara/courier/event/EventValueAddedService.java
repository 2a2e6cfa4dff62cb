/*
 * Event carrying one float value, valines, which starts at zero.
 */
package com.eltara.courier.event;

/**
 * 寄件界面:保价服务相关事件
 */
public class EventValueAddedService{
    public float valines =0;
}
