/*
 * Supplies the delivery list type 10 and opens every item's detail in DetailPayedActivityNew,
 * whatever state the item is in.
 */
package com.eltara.martin.mainlist;

import android.content.Intent;

import com.eltara.bean.ListItemInfo;
import com.eltara.courier.DetailPayedActivityNew;

/**
 * 已绑定电子面单
 */

public class AlreadyBindStampFragment extends DeliveryBaseFragment {

    @Override
    public Intent initIntent(ListItemInfo listItemInfo) {
        return new Intent(mContext, DetailPayedActivityNew.class);
    }

    @Override
    public int getType() {
        return 10;
    }
}
