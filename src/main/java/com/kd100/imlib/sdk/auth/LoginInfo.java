/*
 * Mutable account with a fixed token; setAccount lets the account be overwritten after connect
 * while the token stays as given.
 */
package com.kd100.imlib.sdk.auth;

import java.io.Serializable;

/**
 * Account and token used to log in; the account is replaced by the uid the server reports on
 * connect. Saved as JSON by Preferences.
 */
public class LoginInfo implements Serializable {
    private String account;
    private String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

}
