/*
 * Sets the static needRefresh flags on both PriceTableListActivity and PriceTableListAbstract
 * together in one call.
 */
package com.eltara.courier.mine.view.price;

public class PriceTableRefreshHelper {
    public static void signNeedRefresh(){
        PriceTableListActivity.needRefresh = true;
        PriceTableListAbstract.needRefresh = true;
    }
}
