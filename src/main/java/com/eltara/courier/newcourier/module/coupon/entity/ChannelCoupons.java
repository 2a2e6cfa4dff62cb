/*
 * Keeps at most one Coupon for each channel key, with SCAN, SENT and PAYED each mapped to its own
 * field by getCoupon and setCoupon. An unknown key reads as null and is ignored on write, while a
 * null key throws NullPointerException in the string switch. hasExpiredCoupons is true when any
 * stored coupon reports isExpired, skipping empty slots.
 */
package com.eltara.courier.newcourier.module.coupon.entity;

/**
 * Desc 各个渠道的券
 */
public class ChannelCoupons {

    public static final String TYPE_SCAN = "SCAN";
    public static final String TYPE_SENT = "SENT";
    public static final String TYPE_PAYED = "PAYED";


    private Coupon SCAN,SENT,PAYED;

    public Coupon getCoupon(String type) {
        switch (type) {
            case TYPE_SCAN:
                return SCAN;
            case TYPE_SENT:
                return SENT;
            case TYPE_PAYED:
                return PAYED;
        }
        return null;
    }

    public void setCoupon(String type, Coupon coupons) {
        switch (type) {
            case TYPE_SCAN:
                 SCAN=coupons;
                break;
            case TYPE_SENT:
                SENT=coupons;
                break;
            case TYPE_PAYED:
                PAYED=coupons;
                break;
        }
    }

    public boolean hasExpiredCoupons(){
        return (SCAN != null && SCAN.isExpired()) || (SENT != null && SENT.isExpired()) || (PAYED != null && PAYED.isExpired());
    }

}
