/*
 * Data holder for platform order settings, with every value kept as a string, plus boolean checks
 * that compare the status codes.
 */
package com.eltara.courier.mine.view.plarformordersnew;

public class NewPlatformOrderDetail {
    /**
     * 是否开启顺心寄，0为关闭
     */
    public String betterSendStatus;
    public String betterSendOrderCount;
    public String serviceScore;
    public String couponSysSet; //0系统关闭了优惠券活动
    public String couponStatus; //0.未设置优惠券，1已设置优惠券
    public String platformRobMoney;
    public String platformPushOrderCountTotal;
    public String rangeStatus; //0未设置，1已设置

    public boolean isBetterSendOpen(){
        // Each check calls equals on its field, so the field must be non-null. Here any value
        // other than "0" counts as open.
        return !betterSendStatus.equals("0");
    }

    public boolean isRangeSet(){
        return rangeStatus.equals("1");
    }

    public boolean isCouponActive(){
        // Only "1" counts as active; "0" and any other value give false.
        return couponSysSet.equals("1");
    }

    public boolean isCouponSet(){
        return couponStatus.equals("1");
    }
}
