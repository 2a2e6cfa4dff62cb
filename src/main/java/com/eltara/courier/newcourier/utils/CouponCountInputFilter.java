/*
 * Zero decimals, so any point is refused; "99999" passes and "100000" is dropped.
 */
package com.eltara.courier.newcourier.utils;

/**
 * How many coupons are issued: a whole number up to 99999.
 */
public class CouponCountInputFilter extends DecimalInputFilter {

    public CouponCountInputFilter() {
        super(0, 99999);
    }
}
