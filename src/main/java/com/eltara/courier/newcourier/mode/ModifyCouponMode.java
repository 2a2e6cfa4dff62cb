/*
 * Holds a coupon's display values as eight strings plus two int amounts, with plain getters and
 * setters and no checks or derived values. Only the default constructor exists, so the strings
 * start null and minMoney and maxMoney start at 0 until they are set.
 */
package com.eltara.courier.newcourier.mode;

import java.io.Serializable;

/**
 * A coupon as the modify screen shows it: type and name as display text, amounts in cents
 * (minMoney, maxMoney) or as text, the validity dates (yyyy-MM-dd) and its explanation.
 */
public class ModifyCouponMode implements Serializable {

    /**
     * With the UID fixed, data serialized before a field was added still loads, and the missing
     * field takes its default.
     */
    private static final long serialVersionUID = 1L;

    private String couponType;
    private String couponName;
    /**
     * Nothing here converts between the text fields couponMoney and couponDiscount and the ints
     * minMoney and maxMoney, so setting one leaves the others unchanged.
     */
    private String couponMoney;
    private String couponDiscount;
    private String couponCount;
    private String startTime;
    private String endTime;
    private String couponExplain;
    /**
     * An int left at its default of 0 cannot be told apart from an amount really set to 0.
     */
    private int minMoney;
    private int maxMoney;

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponExplain() {
        return couponExplain;
    }

    public void setCouponExplain(String couponExplain) {
        this.couponExplain = couponExplain;
    }

    public int getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(int minMoney) {
        this.minMoney = minMoney;
    }

    public int getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(int maxMoney) {
        this.maxMoney = maxMoney;
    }
}
