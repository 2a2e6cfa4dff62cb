/*
 * Holds total and withdrawable reward amounts as strings; each getter returns "0" when
 * StringUtils.hasValue reports no value.
 */
package com.eltara.courier.mine.view.getcash;

import com.eltara.util.StringUtils;

/**
 * 奖励金额信息，未取到值时按0返回
 */
public class MyRewardInfo {
    public String moneyTotal;// 总的奖励
    public String moneyCanGet;// 目前可以提取的奖励

    public String getMoneyTotal() {
        return StringUtils.hasValue(moneyTotal) ? moneyTotal : "0";
    }

    public String getMoneyCanGet() {
        return StringUtils.hasValue(moneyCanGet) ? moneyCanGet : "0";
    }
}
