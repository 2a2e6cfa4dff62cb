/*
 * Groups up to three coupons under the channel keys SCAN, SENT and PAYED, with a getter and a
 * setter that switch on the key. An unknown key makes getCoupon return null and makes setCoupon do
 * nothing; a null key throws NullPointerException from the string switch.
 */
package com.eltara.courier.newcourier.data.remote.entity.resulte;

/**
 * 按渠道区分的优惠券
 */
public class ChannelCoupons {
    public static final String TYPE_SCAN = "SCAN";
    public static final String TYPE_SENT = "SENT";
    public static final String TYPE_PAYED = "PAYED";
    private Coupon SCAN;
    private Coupon SENT;
    private Coupon PAYED;

    public Coupon getCoupon(String type) {
        switch (type) {
            case TYPE_SCAN:
                return SCAN;
            case TYPE_SENT:
                return SENT;
            case TYPE_PAYED:
                return PAYED;
            default:
                return null;
        }
    }

    public void setCoupon(String type, Coupon coupon) {
        switch (type) {
            case TYPE_SCAN:
                SCAN = coupon;
                break;
            case TYPE_SENT:
                SENT = coupon;
                break;
            case TYPE_PAYED:
                PAYED = coupon;
                break;
        }
    }

    public boolean hasExpiredCoupons() {
        // Null slots are skipped, so the result is false when no coupon is set, and any single
        // expired coupon makes it true.
        return (SCAN != null && SCAN.isExpired()) || (SENT != null && SENT.isExpired()) || (PAYED != null && PAYED.isExpired());
    }

}
