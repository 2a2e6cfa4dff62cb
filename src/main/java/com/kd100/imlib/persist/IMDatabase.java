/*
 * Keeps one Room database per account. getInstance derives a file name from SDKCache's account,
 * and when it differs from the open one, it closes the old instance and builds a new one. Callers
 * get the database for the account current at the time of the call.
 */
package com.kd100.imlib.persist;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.kd100.imlib.SDKCache;

/**
 * 消息数据库
 */
@Database(entities = {IMMessageImpl.class, SessionDbEntity.class, UserInfo.class,
        MessageReceiptDbEntity.class}, version = 1, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class IMDatabase extends RoomDatabase {

    // Guarded by getInstance's class lock; closeDatabase is only called from inside it.
    private static IMDatabase sInstance;
    private static String sCurrentDBName;

    public static synchronized IMDatabase getInstance() {

        // Account "a1" gives im_a1.db, and a null or empty account gives im.db. On the first call
        // sCurrentDBName is null, so closing does nothing and a database is built.
        String dbName = getDBName();
        // 切换数据库
        if (!dbName.equals(sCurrentDBName)) {
            sCurrentDBName = dbName;
            closeDatabase();
        }

        if (sInstance == null) {
            sInstance = Room.databaseBuilder(SDKCache.getContext(),
                            IMDatabase.class, sCurrentDBName)
                    // 允许在主线程查询
                    .allowMainThreadQueries()
                    .build();
        }

        return sInstance;
    }

    private static void closeDatabase() {
        if (sInstance != null) {
            sInstance.close();
            sInstance = null;
        }
    }

    public static String getDBName() {
        String account = getAccount();
        if (account == null || account.isEmpty()) {
            return "im.db";
        }
        return String.format("im_%s.db", account);
    }

    protected static String getAccount() {
        return SDKCache.getAccount();
    }

    /**
     * UserInfo Dao
     *
     * @return UserInfoDao
     */
    public abstract UserInfoDao userInfoDao();

    /**
     * HistoryMsg Dao
     *
     * @return HistoryMsgDao
     */
    public abstract HistoryMsgDao historyMsgDao();

    /**
     * SessionDao
     *
     * @return SessionDao
     */
    public abstract SessionDao sessionDao();

    /**
     * 消息回执 Dao
     *
     * @return MessageReceiptDao
     */
    public abstract MessageReceiptDao messageReceiptDao();

}
