/*
 * Two decimals and a cap of 9999: "9998.5" passes, and "9999.99" exceeds the cap and is dropped.
 */
package com.eltara.courier.newcourier.utils;

/**
 * The highest amount a discount coupon takes off, in yuan: up to 9999 with two decimals.
 */
public class CouponMaxMoneyInputFilter extends DecimalInputFilter {

    public CouponMaxMoneyInputFilter() {
        super(2, 9999);
    }
}
