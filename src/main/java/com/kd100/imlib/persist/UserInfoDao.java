/*
 * Declares the Room operations on the `uinfo` table: saving one or many KimUserInfoImpl entries
 * with replace on conflict, and reading them back by one account, by a list of accounts, or all at
 * once.
 */
package com.kd100.imlib.persist;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.kd100.imlib.impl.KimUserInfoImpl;

import java.util.List;

/**
 * 用户信息的数据保存类
 */

@Dao
public interface UserInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(List<KimUserInfoImpl> userInfoList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(KimUserInfoImpl userInfo);

    @Query("SELECT * FROM uinfo WHERE account=:accountId LIMIT 1")
    KimUserInfoImpl selectByAccount(String accountId);

    @Query("SELECT * FROM uinfo WHERE account IN (:accountIdList)")
    List<KimUserInfoImpl> selectByAccounts(List<String> accountIdList);

    @Query("SELECT * FROM uinfo")
    List<KimUserInfoImpl> selectAllAccounts();
}
