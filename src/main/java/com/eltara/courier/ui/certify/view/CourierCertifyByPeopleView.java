/*
 * View for manual certification, notified after each upload with the resulting URL, an int view
 * flag and a drawable.
 */
package com.eltara.courier.ui.certify.view;

import android.graphics.drawable.Drawable;

public interface CourierCertifyByPeopleView extends BaseFragmentView {
    void uploadCompanyCardSuccess(String url, int viewFlag, Drawable drawable);
    void uploadCompanyServerSuccess(String url, int viewFlag, Drawable drawable);
    void uploadNetPicSuccess(String url, int viewFlag, Drawable drawable);
}
