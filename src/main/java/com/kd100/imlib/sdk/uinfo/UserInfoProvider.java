/*
 * App-side lookup the SDK calls with an account id to get a profile object.
 */
package com.kd100.imlib.sdk.uinfo;

import com.kd100.imlib.sdk.uinfo.model.KimUserInfo;

/**
 * Supplies user profiles the app already knows, for notifications and nicknames.
 */
public interface UserInfoProvider {
    KimUserInfo getUserInfo(String account);
}
