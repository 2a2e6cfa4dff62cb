/*
 * Certification view; the presenter calls showCompany from the picker result and the
 * default-carrier lookup, and onSuccess after certification.
 */
package com.eltara.courier.ui.certify.view;

import android.text.SpannableString;

import com.eltara.courier.db.sqlite.Company;

public interface CourierCertifyView extends BaseFragmentView {
    void onSuccess();
    String getExpNum();
    String getComNum();
    void setCertifyError(SpannableString ss);
    void showCompany(Company company);
}
