/*
 * Contract for a user's phone, password and phone-number format check.
 */
package com.eltara.martin.login.model;

public interface IUser {
    String getMobilePhone();

    String getPassword();

    boolean checkPhoneNumberValidity(String MobilePhone);
}
