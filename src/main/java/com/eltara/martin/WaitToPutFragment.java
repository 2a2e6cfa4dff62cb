/*
 * Gives DeliveryBaseFragment the type value 6 and, through initIntent, an intent for
 * DetailPayedActivityNew.
 */
package com.eltara.martin;

import android.content.Intent;

import com.eltara.courier.DetailPayedActivityNew;

public class WaitToPutFragment extends DeliveryBaseFragment{

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public Intent initIntent() {
        return new Intent(mContext, DetailPayedActivityNew.class);
    }
}
