/*
 * Declares the storage and request operations the detail presenter calls: reading and writing
 * print orientation, sending a note, and requesting a price.
 */
package com.eltara.courier.waittoget.model;

import android.content.Context;

public interface WaitToGetDetailModel {
    void savePrintOrientation(Context detailView, int printOrientation);

    int getSavedOrientation(Context detailView, int defaultValue);

    void updateNote(String note);

    void getPrice(String mWeight, String mValins, String mServiceType);
}
