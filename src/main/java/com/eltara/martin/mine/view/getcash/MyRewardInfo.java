/*
 * Holds the reward totals, and its getters return "0" in place of any value that
 * StringUtils.hasValue rejects.
 */
package com.eltara.martin.mine.view.getcash;

import com.google.zxing.common.StringUtils;

public class MyRewardInfo {

    public String moneyTotal;

    public String moneyCanGet;

    public String getMoneyTotal() {
        return StringUtils.hasValue(moneyTotal) ? moneyTotal : "0";
    }

    public String getMoneyCanGet() {
        return StringUtils.hasValue(moneyCanGet) ? moneyCanGet : "0";
    }
}
