/*
 * Provides user-profile lookups. Remote pulls fetch profiles through UserApiImpl, store them in
 * UserInfoDao and deliver them on the current transaction. Local queries read UserInfoDao alone.
 * The methods that use the transaction return null, so callers get their data from the
 * transaction's response rather than the return value.
 */
package com.kd100.imlib.impl;

import com.kd100.imlib.api.UserApiImpl;
import com.kd100.imlib.invocation.ServiceRemoteImpl;
import com.kd100.imlib.invocation.Transaction;
import com.kd100.imlib.persist.IMDatabase;
import com.kd100.imlib.persist.UserInfoDao;
import com.kd100.imlib.sdk.InvocationFuture;
import com.kd100.imlib.sdk.uinfo.UserService;
import com.kd100.imlib.sdk.uinfo.model.KimUserInfo;
import com.kd100.imlib.util.ext.StringExtKt;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * <br> ClassName:   UserServiceImpl
 */
public class UserServiceImpl extends ServiceRemoteImpl implements UserService {
    @Override
    public InvocationFuture<List<KimUserInfo>> pullUserInfoList(List<String> accounts) {
        Timber.d("拉取用户信息");
        Transaction transaction = getTransaction();
        // Accounts are sent as one comma-separated string. Example: ["a","b"] becomes "a,b".
        String uids = StringExtKt.join(accounts, ",");
        List<KimUserInfoImpl> users = UserApiImpl.Companion.getUsers(uids);
        getUserInfoDao().insertOrReplace(users);
        transaction.notifyResponse(200, users);
        return null;
    }

    @Override
    public InvocationFuture<KimUserInfo> pullUserInfo(String account) {
        Timber.d("拉取用户信息");
        Transaction transaction = getTransaction();
        KimUserInfoImpl user = UserApiImpl.Companion.getUser(account);
        // A missing user is not stored, but it is still answered with status 200 and a null body.
        if(user != null){
            getUserInfoDao().insertOrReplace(user);
        }
        transaction.notifyResponse(200,user);
        return null;
    }

    private UserInfoDao getUserInfoDao() {
        return IMDatabase.getInstance().userInfoDao();
    }



    @Override
    public List<KimUserInfo> queryUserInfoList(List<String> accounts) {
        Timber.d("加载本地用户信息:多个");
        Transaction transaction = getTransaction();
        List<KimUserInfoImpl> users = getUserInfoDao().selectByAccounts(accounts);
        // A null DAO result is answered as an empty list, so the response body is never null.
        transaction.notifyResponse(200, users == null? new ArrayList<>(): users);
        return null;
    }

    @Override
    public KimUserInfo queryUserInfo(String account) {
        Timber.d("加载本地用户信息:单个");
        // Unlike queryUserInfoList, this returns the row directly and does not use the
        // transaction.
        return getUserInfoDao().selectByAccount(account);
    }

    @Override
    public List<? extends KimUserInfo> queryAllUserInfo() {
        Timber.d("加载本地用户信息:所有");
        List<KimUserInfoImpl> users = getUserInfoDao().selectAllAccounts();
        // A null DAO result becomes an empty list.
        return users == null? new ArrayList<>() :users;
    }

}
