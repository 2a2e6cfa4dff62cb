/*
 * Read-only profile of one account; the fields are plain strings except gender, and the extension
 * is offered both as a String and as a Map.
 */
package com.kd100.imlib.sdk.uinfo.model;

import com.kd100.imlib.sdk.uinfo.constant.GenderEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * Profile of an IM user.
 */
public interface KimUserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();

    String getSignature();

    GenderEnum getGenderEnum();

    String getEmail();

    String getBirthday();

    String getMobile();

    String getExtension();

    Map<String, Object> getExtensionMap();
}
