/*
 * The same limits as CouponCountInputFilter: no decimal point at all, and nothing above 99999.
 */
package com.eltara.courier.newcourier.utils;

/**
 * How many coupons are left to issue: a whole number up to 99999.
 */
public class CouponInventoryInputFilter extends DecimalInputFilter {

    public CouponInventoryInputFilter() {
        super(0, 99999);
    }
}
