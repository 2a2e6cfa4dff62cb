/*
 * Supplies the SQLite side of PrinterDatabase. createOpenHelper wires up a RoomOpenHelper whose
 * delegate creates, drops and opens the three tables, createInvalidationTracker names the tables
 * Room watches, and clearAllTables empties them. The same three tables must appear in
 * createAllTables, dropAllTables, the tracker and clearAllTables. Each DAO getter builds its
 * implementation once per database instance.
 */
package com.eltara.courier.print.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * What Room's annotation processor would generate for {@link PrinterDatabase} (no processor runs
 * in this build): the schema, the open helper and the DAOs. Room finds this class by name.
 */
public final class PrinterDatabase_Impl extends PrinterDatabase {
    private volatile SupportedPrinterDao _supportedPrinterDao;
    private volatile UsedDeviceDao _usedDeviceDao;
    private volatile OwnedDeviceDao _ownedDeviceDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 3 must match the @Database version. The two identity strings at the end are
        // stored on create and compared on every open, so changing them without a version change
        // makes Room reject an existing file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // printer has no DEFAULT on its NOT NULL columns, so each insert must supply _id,
                // use_new_way, width and sort; SupportedPrinter's primitive fields always do.
                db.execSQL("CREATE TABLE IF NOT EXISTS `printer` (`_id` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `uuid` TEXT, `logo_url` TEXT, `use_new_way` INTEGER NOT NULL, `instructionSet` TEXT, `dpi` TEXT, `width` REAL NOT NULL, `sort` INTEGER NOT NULL, `cnName` TEXT, `pddName` TEXT, `otherAttribute` TEXT, PRIMARY KEY(`_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `used_devices` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT, `name` TEXT, `brand` TEXT, `model` TEXT)");
                db.execSQL(OwnedDeviceDao_Impl.CREATE_TABLE);
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // The drop order does not matter, because no table refers to another.
                db.execSQL("DROP TABLE IF EXISTS `printer`");
                db.execSQL("DROP TABLE IF EXISTS `used_devices`");
                db.execSQL("DROP TABLE IF EXISTS `" + OwnedDeviceDao_Impl.TABLE_NAME + "`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Must run on every open, before any DAO is used. It records the connection and
                // starts the invalidation tracker, so observers are told when these tables change.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Any on-disk schema is accepted, so a mismatch with the DAOs only shows up when a
                // statement fails.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "courier_printer_v3", "courier_printer_v3");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
        // Only the tables named here notify Room observers, so a new table has to be added here as
        // well as in createAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "printer", "used_devices", OwnedDeviceDao_Impl.TABLE_NAME);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the deletes and the VACUUM run synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The three deletes share one transaction, so either every table is emptied or none
            // is.
            _db.execSQL("DELETE FROM `printer`");
            _db.execSQL("DELETE FROM `used_devices`");
            _db.execSQL("DELETE FROM `" + OwnedDeviceDao_Impl.TABLE_NAME + "`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends. The checkpoint moves the WAL into the main file.
            // VACUUM cannot run inside a transaction, so the inTransaction check skips it while an
            // outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SupportedPrinterDao printerDao() {
        // Double-checked locking on a volatile field: the unsynchronized read returns the DAO once
        // it exists, and the re-check inside the lock ensures only one is created. The other two
        // getters follow the same pattern.
        if (_supportedPrinterDao != null) {
            return _supportedPrinterDao;
        }
        synchronized (this) {
            if (_supportedPrinterDao == null) {
                _supportedPrinterDao = new SupportedPrinterDao_Impl(this);
            }
            return _supportedPrinterDao;
        }
    }

    @Override
    public UsedDeviceDao usedDeviceDao() {
        if (_usedDeviceDao != null) {
            return _usedDeviceDao;
        }
        synchronized (this) {
            if (_usedDeviceDao == null) {
                _usedDeviceDao = new UsedDeviceDao_Impl(this);
            }
            return _usedDeviceDao;
        }
    }

    @Override
    public OwnedDeviceDao ownedDeviceDao() {
        if (_ownedDeviceDao != null) {
            return _ownedDeviceDao;
        }
        synchronized (this) {
            if (_ownedDeviceDao == null) {
                _ownedDeviceDao = new OwnedDeviceDao_Impl(this);
            }
            return _ownedDeviceDao;
        }
    }
}
