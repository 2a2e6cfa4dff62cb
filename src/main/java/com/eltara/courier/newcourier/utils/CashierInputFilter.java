/*
 * Passes 1 decimal and a cap of 9.9: "5.5" passes, while "5.55" and "10" are dropped.
 */
package com.eltara.courier.newcourier.utils;

/**
 * A discount of the coupon: up to 9.9 with one decimal.
 */
public class CashierInputFilter extends DecimalInputFilter {

    public CashierInputFilter() {
        super(1, 9.9);
    }
}
