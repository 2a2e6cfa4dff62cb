/*
 * Pull methods return an InvocationFuture for a server round trip, while the query methods read
 * locally stored profiles synchronously and return them directly.
 */
package com.kd100.imlib.sdk.uinfo;

import com.kd100.imlib.sdk.InvocationFuture;
import com.kd100.imlib.sdk.uinfo.model.KimUserInfo;

import java.util.List;

/**
 * User profiles: pulled from the server and kept in the local database.
 */
public interface UserService {
    InvocationFuture<List<KimUserInfo>> pullUserInfoList(List<String> accounts);

    InvocationFuture<KimUserInfo> pullUserInfo(String account);

    List<KimUserInfo> queryUserInfoList(List<String> accounts);

    KimUserInfo queryUserInfo(String account);

    List<? extends KimUserInfo> queryAllUserInfo();
}
