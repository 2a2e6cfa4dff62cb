/*
 * The same limits as CouponMaxMoneyInputFilter: two decimals and values up to 9999 inclusive.
 */
package com.eltara.courier.newcourier.utils;

/**
 * The amount of the coupon in yuan: up to 9999 with two decimals.
 */
public class CouponMoneyInputFilter extends DecimalInputFilter {

    public CouponMoneyInputFilter() {
        super(2, 9999);
    }
}
