/*
 * Implements the model by storing the print orientation as an int through SharedPrefsUtil under a
 * single key, using the given Context for access.
 */
package com.eltara.courier.waittoget.model;

import android.content.Context;

import com.eltara.util.SharedPrefsUtil;

public class WaitToGetDetailModelImpl implements WaitToGetDetailModel{

    /**
     * Save and read share this key, so changing it on one side only would make saved orientations
     * unreadable.
     */
    private final String ORIENTATION = "orientation";
    @Override
    public void savePrintOrientation(Context detailView, int printOrientation) {
        SharedPrefsUtil.putValue(detailView,ORIENTATION,printOrientation);
    }
    /**
     * Reads back the value savePrintOrientation wrote under the same key, with defaultValue
     * supplied by the caller.
     */
    @Override
    public int getSavedOrientation(Context detailView, int defaultValue) {
        return SharedPrefsUtil.getValue(detailView,ORIENTATION,defaultValue);
    }

    @Override
    public void updateNote(String note) {
    }

    @Override
    public void getPrice(String mWeight, String mValins, String mServiceType) {

    }
}
