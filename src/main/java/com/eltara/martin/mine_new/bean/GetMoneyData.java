/*
 * Event class carrying the wallet balance text that fills the wallet slot.
 */
package com.eltara.martin.mine_new.bean;

/**
 * 设置我的钱包的数据
 */
public class GetMoneyData {
    public String myMoney;
}
