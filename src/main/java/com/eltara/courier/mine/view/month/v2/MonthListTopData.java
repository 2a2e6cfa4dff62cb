/*
 * Three public integer counts, each starting at zero, with no behavior.
 */
package com.eltara.courier.mine.view.month.v2;

public class MonthListTopData {
    public int newAcceptCount = 0;
    public int mayBeMonthCount = 0;
    public int stopCustomersCount = 0;
}
