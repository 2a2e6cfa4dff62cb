/*
 * Holds one user's profile fields and compares users by value. equals and hashCode cover the same
 * nine fields, so two instances with identical fields land in the same hash bucket; extension is
 * kept as a JSON string and parsed into a map only on request.
 */
package com.kd100.imlib.impl;

import com.kd100.imlib.sdk.uinfo.constant.GenderEnum;
import com.kd100.imlib.sdk.uinfo.model.KimUserInfo;
import com.kd100.imlib.util.JSONHelper;

import java.util.Map;

public class KimUserInfoImpl implements KimUserInfo {

    /**
     * Table name and column names for the account, name, avatar and mobile fields; the other
     * fields have no column constant in this class.
     */
    public static final String TABLE_NAME = "uinfo";

    public static final String COLUMN_ACCOUNT = "account";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_AVATAR = "avatar";
    public static final String COLUMN_MOBILE = "mobile";

    /**
     * Starts as an empty string because equals and hashCode call methods on it directly; a null
     * account would throw NullPointerException there.
     */
    private String account = "";
    private String name;
    private String avatar;
    private String signature;
    private String email;
    private GenderEnum gender;
    private String birthday;
    private String mobile;
    private String extension;

    @Override
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public GenderEnum getGenderEnum() {
        return gender;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Returns the same field as getGenderEnum.
     */
    public GenderEnum getGender() {
        return gender;
    }

    public void setGender(GenderEnum gender) {
        this.gender = gender;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Parses the extension string through JSONHelper on each call; nothing is cached here.
     */
    @Override
    public Map<String, Object> getExtensionMap() {
        return JSONHelper.getMapFromJsonString(extension);
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Two users are equal only if they have exactly the same class and their account, name,
     * avatar, mobile, email, signature, gender, birthday and extension all match, with two nulls
     * counting as a match. Gender is compared by identity, which suits enum constants.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final KimUserInfoImpl userInfo = (KimUserInfoImpl) o;

        if (!account.equals(userInfo.account)) return false;
        if (name != null ? !name.equals(userInfo.name) : userInfo.name != null) return false;
        if (avatar != null ? !avatar.equals(userInfo.avatar) : userInfo.avatar != null)
            return false;
        if (mobile != null ? !mobile.equals(userInfo.mobile) : userInfo.mobile != null)
            return false;
        if (email != null ? !email.equals(userInfo.email) : userInfo.email != null) return false;
        if (signature != null ? !signature.equals(userInfo.signature) : userInfo.signature != null)
            return false;
        if (gender != userInfo.gender) return false;
        if (birthday != null ? !birthday.equals(userInfo.birthday) : userInfo.birthday != null)
            return false;
        return extension != null ? extension.equals(userInfo.extension) : userInfo.extension == null;

    }

    /**
     * Combines the same fields as equals with the usual 31 multiplier, and each null field adds 0.
     * For example, an account of "a" (hash 97) with every other field null gives 97 multiplied by
     * 31 eight times, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = account.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (signature != null ? signature.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        result = 31 * result + (extension != null ? extension.hashCode() : 0);
        return result;
    }
}
