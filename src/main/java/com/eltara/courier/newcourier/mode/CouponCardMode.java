/*
 * Holds one coupon card's display data as plain strings: a name, a money amount and several
 * counts. Values pass through getters and setters with no parsing, checking or defaults, so every
 * field starts null.
 */
package com.eltara.courier.newcourier.mode;

public class CouponCardMode {
    private String coupon_name;
    private String coupon_money;
    /**
     * The counts are stored as String, so a caller that compares or adds them has to parse them
     * first.
     */
    private String  getpeoples_count;
    private String   used_count;
    private String  get_count;
    private String  grant;

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getGetpeoples_count() {
        return getpeoples_count;
    }

    public void setGetpeoples_count(String getpeoples_count) {
        this.getpeoples_count = getpeoples_count;
    }

    public String getUsed_count() {
        return used_count;
    }

    public void setUsed_count(String used_count) {
        this.used_count = used_count;
    }

    public String getGet_count() {
        return get_count;
    }

    public void setGet_count(String get_count) {
        this.get_count = get_count;
    }

    public String getGrant() {
        return grant;
    }

    public void setGrant(String grant) {
        this.grant = grant;
    }
}
