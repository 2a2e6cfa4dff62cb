/*
 * Two decimals and a cap of 99999: "99999" passes, while "99999.01" and "12.345" are dropped.
 */
package com.eltara.courier.newcourier.utils;

/**
 * The least order amount the coupon applies to, in yuan: up to 99999 with two decimals.
 */
public class CouponMinMoneyInputFilter extends DecimalInputFilter {

    public CouponMinMoneyInputFilter() {
        super(2, 99999);
    }
}
