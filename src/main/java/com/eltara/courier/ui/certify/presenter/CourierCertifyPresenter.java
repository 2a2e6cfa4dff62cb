/*
 * Contract for a certification screen: choose a company, certify with organisation name and
 * employee number, and handle activity results.
 */
package com.eltara.courier.ui.certify.presenter;

import android.content.Intent;

public interface CourierCertifyPresenter extends BasePresenter {
    void go2ChooseCompany();

    void certify(String orgName,String employeeNo);
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
