package com.eltara.martin.mine_new.bean;

/**
 * 显示上月收款
 */
public class ShowLastMonthGetMoneyData {
}
