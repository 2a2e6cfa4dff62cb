/*
 * Abstract Room database base holding the current account name as shared static state.
 */
package com.kd100.imlib.persist;

import androidx.room.RoomDatabase;

/**
 * 消息数据库操作基类
 */
public abstract class BaseDatabase extends RoomDatabase {

    protected static String sCurrentAccount;

}
