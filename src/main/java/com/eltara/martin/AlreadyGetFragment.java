/*
 * Configures DeliveryBaseFragment for list type 2 and returns an intent for DetailPayedActivityNew
 * built from mContext.
 */
package com.eltara.martin;

import android.content.Intent;

import com.eltara.courier.DetailPayedActivityNew;

public class AlreadyGetFragment extends DeliveryBaseFragment {
    @Override
    public int getType() {
        return 2;
    }

    @Override
    public Intent initIntent() {
        return new Intent(mContext, DetailPayedActivityNew.class);
    }
}
