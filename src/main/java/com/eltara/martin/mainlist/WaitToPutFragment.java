/*
 * List tab on DeliveryBaseFragment that reports type 6 and opens DetailPayedActivityNew for a
 * tapped row, whatever its position.
 */
package com.eltara.martin.mainlist;

import android.content.Intent;

import com.eltara.courier.DetailPayedActivityNew;

public class WaitToPutFragment extends DeliveryBaseFragment {
    @Override
    public int getType() {
        return 6;
    }

    @Override
    public Intent initIntent(int position) {
        return new Intent(mContext, DetailPayedActivityNew.class);
    }

}
