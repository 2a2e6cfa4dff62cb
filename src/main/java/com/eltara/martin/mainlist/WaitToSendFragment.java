/*
 * A delivery list fragment that reports type 7 to its base class and builds an intent for
 * DetailPayedActivityNew, whatever the position.
 */
package com.eltara.martin.mainlist;

import android.content.Intent;

import com.eltara.courier.DetailPayedActivityNew;

public class WaitToSendFragment extends DeliveryBaseFragment{
    @Override
    public int getType() {
        return 7;
    }

    @Override
    public Intent initIntent(int position) {
        return new Intent(mContext,DetailPayedActivityNew.class);
    }
}
