/*
 * Callbacks a login presenter uses to read the phone and code and drive the screen.
 */
package com.eltara.martin.login.view;

public interface LoginView {

    String getMobilePhone();

    String getPassword();

    void onLoginResult(boolean isLoginSucess);

    void showLoading();

    void loginFail();

    void dismissLoading();

    void showToast(int strResId);

    void startToMain();

}
