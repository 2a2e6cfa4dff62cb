/*
 * Marks both price-table list screens for a reload by setting their static needRefresh flags.
 */
package com.eltara.martin.mine.view.price;

import com.eltara.martin.mine.view.PriceTableListActivity;

public class PriceTableRefreshHelper {
    public static void signNeedRefresh() {
        PriceTableListActivity.needRefresh = true;
        PriceTableListAbstract.needRefresh = true;
    }
}
