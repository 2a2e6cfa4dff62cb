/*
 * Holds the platform-order status flags and counters as strings, and turns the status flags into
 * booleans by string comparison; each flag checked must be non-null, since equals is called on it.
 */
package com.eltara.martin.mine.view.plarformordersnew;

//平台单的基本信息与平台单开通相关信息
public class NewPlatformOrderDetail {
    public String couponStatus, couponSysSet, rangeStatus, serviceScore, betterSendStatus, betterSendOrderCount, platformPushOrderCountTotal, platformRobMoney;

    //状态不为"0"即视为已开通
    public boolean isBetterSendOpen() {
        // Any value other than exactly "0" counts as open, so "1", "2" or an empty string all
        // return true.
        return !betterSendStatus.equals("0");
    }

    public boolean isRangeSet(){
        return rangeStatus.equals("1");
    }

    //系统优惠券已启用
    public boolean isCouponActive(){
        return couponSysSet.equals("1");
    }

    //优惠券已设置
    public boolean isCouponSet(){
        return couponStatus.equals("1");
    }
}
