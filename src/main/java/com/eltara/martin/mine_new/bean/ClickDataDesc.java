/*
 * Event class carrying the label of a tapped data slot over EventBus.
 */
package com.eltara.martin.mine_new.bean;

/**
 * 点击数据时，传递的数据描述
 */
public class ClickDataDesc {
    public String des;
}
