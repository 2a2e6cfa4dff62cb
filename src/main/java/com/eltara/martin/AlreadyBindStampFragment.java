/*
 * Supplies DeliveryBaseFragment with list type 10 and an intent aimed at DetailPayedActivityNew,
 * built from mContext.
 */
package com.eltara.martin;

import android.content.Intent;

import com.eltara.courier.DetailPayedActivityNew;

public class AlreadyBindStampFragment extends DeliveryBaseFragment {

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public Intent initIntent() {
        return new Intent(mContext, DetailPayedActivityNew.class);
    }

}
