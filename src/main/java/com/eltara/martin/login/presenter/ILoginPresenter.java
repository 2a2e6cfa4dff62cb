/*
 * Presenter actions triggered by the login screen's two buttons.
 */
package com.eltara.martin.login.presenter;

public interface ILoginPresenter {
    void getPassword();

    void login();
}
