/*
 * Holds a phone number and password behind the IUser getters. The phone check ignores those fields
 * and delegates to RegexUtils.isMobilePhone with the string passed in.
 */
package com.eltara.martin.login.model;

import com.dornemex.mylibrary.util.RegexUtils;

public class UserModel implements IUser {
    private String mobilePhone;
    private String password;

    @Override
    public String getMobilePhone() {
        return mobilePhone;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public boolean checkPhoneNumberValidity(String MobilePhone) {
        return RegexUtils.isMobilePhone(MobilePhone);
    }
}
