/*
 * Presenter holding the LoginView passed to its constructor. getPassword reads the phone through
 * that view and checks it with RegexUtils.isMobilePhone. When the check fails, it shows the
 * phone_number_not_correct toast.
 */
package com.eltara.martin.login.presenter;

import com.dornemex.mylibrary.util.RegexUtils;
import com.eltara.courier.R;
import com.eltara.martin.login.view.LoginView;

public class LoginPresenter implements ILoginPresenter {
    LoginView loginView;

    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void login() {

    }

    @Override
    public void getPassword() {
        String mobilePhone = loginView.getMobilePhone();
        if (!RegexUtils.isMobilePhone(mobilePhone)) {
            loginView.showToast(R.string.phone_number_not_correct);
        }
    }
}
