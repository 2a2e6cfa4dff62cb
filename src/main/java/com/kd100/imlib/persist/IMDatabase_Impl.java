/*
 * Builds the SQLite schema for IMDatabase through Room's RoomOpenHelper and hands out one lazily
 * created DAO of each kind, all sharing this database. createOpenHelper wires a delegate: its
 * createAllTables makes the five tables on first open, and its onOpen stores the opened database
 * and starts the InvalidationTracker built from TABLES. TABLES is state shared by the tracker,
 * dropAllTables and clearAllTables, so a table added to createAllTables must be added to it as
 * well. The DAO getters use double-checked locking on this instance, so concurrent callers receive
 * the same DAO object.
 */
package com.kd100.imlib.persist;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * The Room implementation of IMDatabase (what Room's annotation processor would generate; the
 * build runs no processor): creates the five tables the DAOs read and write and hands out the
 * hand-written DAO implementations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IMDatabase_Impl extends IMDatabase {
    // Volatile so that a DAO assigned inside the synchronized block is seen fully built by threads
    // reading it outside the lock; the same holds for the three fields below.
    private volatile UserInfoDao _userInfoDao;
    private volatile HistoryMsgDao _historyMsgDao;
    private volatile SessionDao _sessionDao;
    private volatile MessageReceiptDao _messageReceiptDao;

    // Every table the schema creates; its order is the order of the drops and the deletes.
    private static final String[] TABLES = {
            "msghistory", "session", "uinfo", "send_receipt", "read_receipt"};

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS `msghistory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "`id` TEXT, `sessiontype` INTEGER NOT NULL, `msgtype` INTEGER NOT NULL, "
                                + "`status` INTEGER NOT NULL, `direct` INTEGER NOT NULL, `fromid` TEXT, `toid` TEXT, "
                                + "`content` TEXT, `time` INTEGER NOT NULL, `uuid` TEXT, `serverid` TEXT, "
                                + "`localext` TEXT, `remoteext` TEXT)");
                        // Non-unique index, so several rows may share a uuid while lookups by uuid
                        // avoid a full scan.
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_msghistory_uuid` ON `msghistory` (`uuid`)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "`msgserverid` TEXT, `msgclientid` TEXT, `uid` TEXT, `fromuid` TEXT, "
                                + "`unreadnum` INTEGER NOT NULL, `msgstatus` INTEGER NOT NULL, "
                                + "`sessiontype` INTEGER NOT NULL, `content` TEXT, `time` INTEGER NOT NULL, "
                                + "`tag` INTEGER NOT NULL, `tag_time` INTEGER NOT NULL, `msgtype` INTEGER NOT NULL, "
                                + "`attach` TEXT)");
                        // Unique over the pair: the same uid may have one row for each sessiontype
                        // value but never two with the same one, so a second insert of an existing
                        // pair conflicts.
                        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_session_uid_sessiontype` ON `session` (`uid`, `sessiontype`)");
                        // One profile row per account, which cannot be null.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `uinfo` (`account` TEXT NOT NULL, `name` TEXT, "
                                + "`avatar` TEXT, `mobile` TEXT, PRIMARY KEY(`account`))");
                        // Both receipt tables are keyed on session_id, so each holds at most one
                        // time per session.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `send_receipt` (`session_id` TEXT NOT NULL, "
                                + "`time` INTEGER NOT NULL, PRIMARY KEY(`session_id`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `read_receipt` (`session_id` TEXT NOT NULL, "
                                + "`time` INTEGER NOT NULL, PRIMARY KEY(`session_id`))");
                    }

                    @Override
                    public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                        for (String table : TABLES) {
                            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                        }
                    }

                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        // The database field is set before the tracker is initialised on the same
                        // connection.
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                    }

                    @Override
                    public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
                    }

                    @NonNull
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                        // Reports the schema as valid without reading db.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "kd100-im-v1", "kd100-im-v1");
        final SupportSQLiteOpenHelper.Configuration sqliteConfig =
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name)
                        .callback(openCallback)
                        .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so the tracker watches exactly the names in TABLES.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, java.util.Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        // All deletes run in one transaction: either every table is emptied or, if a delete
        // throws, none is.
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction has ended; a full WAL checkpoint writes the deletions
            // into the main file, and the cursor is closed at once because only the side effect
            // matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when this call was
            // itself made inside an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UserInfoDao userInfoDao() {
        // The first check skips the lock once the DAO exists; the second, inside the lock, stops
        // two threads that both saw null from each building one.
        if (_userInfoDao == null) {
            synchronized (this) {
                if (_userInfoDao == null) {
                    _userInfoDao = new UserInfoDao_Impl(this);
                }
            }
        }
        return _userInfoDao;
    }

    @Override
    public HistoryMsgDao historyMsgDao() {
        if (_historyMsgDao == null) {
            synchronized (this) {
                if (_historyMsgDao == null) {
                    _historyMsgDao = new HistoryMsgDao_Impl(this);
                }
            }
        }
        return _historyMsgDao;
    }

    @Override
    public SessionDao sessionDao() {
        if (_sessionDao == null) {
            synchronized (this) {
                if (_sessionDao == null) {
                    _sessionDao = new SessionDao_Impl(this);
                }
            }
        }
        return _sessionDao;
    }

    @Override
    public MessageReceiptDao messageReceiptDao() {
        if (_messageReceiptDao == null) {
            synchronized (this) {
                if (_messageReceiptDao == null) {
                    _messageReceiptDao = new MessageReceiptDao_Impl(this);
                }
            }
        }
        return _messageReceiptDao;
    }
}
