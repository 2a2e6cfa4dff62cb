/*
 * Supplies the concrete printer database. createOpenHelper wires a RoomOpenHelper delegate that
 * creates and drops the schema, forwards open and create events to registered callbacks, and
 * checks the existing printer table against the expected columns and index when validation is
 * needed. createInvalidationTracker watches the printer table, clearAllTables empties it, and
 * printerDao lazily builds one PrinterDao_Impl that all callers share.
 */
package com.eltara.martin.print.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class PrinterDatabase_Impl extends PrinterDatabase {
  private volatile PrinterDao _printerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The first string after the delegate equals the value
    // written into room_master_table below, and RoomOpenHelper checks the two against each other
    // on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Because _id is an INTEGER PRIMARY KEY, it doubles as SQLite's row id; use_new_way is NOT
        // NULL, while the text columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `printer` (`_id` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `uuid` TEXT, `logo_url` TEXT, `use_new_way` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Makes each (brand, model) pair unique, so an insert that repeats an existing pair
        // replaces that row.
        _db.execSQL("CREATE UNIQUE INDEX `index_printer_brand_model` ON `printer` (`brand`, `model`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7ddcfc9d3ca4ead69a97421d6e5f5ad9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the printer table is dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `printer`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened database in mDatabase and sets up invalidation tracking on it before
        // the registered callbacks see it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the expected table: for each column its type, NOT NULL flag and primary-key
        // position, which is 1 for _id and 0 for the other columns.
        final HashMap<String, TableInfo.Column> _columnsPrinter = new HashMap<String, TableInfo.Column>(6);
        _columnsPrinter.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsPrinter.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsPrinter.put("model", new TableInfo.Column("model", "TEXT", false, 0));
        _columnsPrinter.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsPrinter.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0));
        _columnsPrinter.put("use_new_way", new TableInfo.Column("use_new_way", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrinter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrinter = new HashSet<TableInfo.Index>(1);
        // true marks the index as unique, matching the CREATE UNIQUE INDEX above.
        _indicesPrinter.add(new TableInfo.Index("index_printer_brand_model", true, Arrays.asList("brand", "model")));
        final TableInfo _infoPrinter = new TableInfo("printer", _columnsPrinter, _foreignKeysPrinter, _indicesPrinter);
        // Reads the actual schema from the database; a difference in columns, foreign keys or
        // indices throws below.
        final TableInfo _existingPrinter = TableInfo.read(_db, "printer");
        if (! _infoPrinter.equals(_existingPrinter)) {
          throw new IllegalStateException("Migration didn't properly handle printer(com.eltara.martin.print.data.Printer).\n"
                  + " Expected:\n" + _infoPrinter + "\n"
                  + " Found:\n" + _existingPrinter);
        }
      }
    }, "7ddcfc9d3ca4ead69a97421d6e5f5ad9", "ae6249740258fca4fee70ec5ed3067fa");
    // The helper receives the configured file name and this callback, so schema creation and
    // validation happen when the database is first opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only printer is tracked, so observers are told about changes to that table and nothing else.
    return new InvalidationTracker(this, "printer");
  }

  @Override
  public void clearAllTables() {
    // Throws if it is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes rows inside a transaction, leaving the schema in place.
      _db.execSQL("DELETE FROM `printer`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes pending pages into the main file.
      // VACUUM then reclaims space, but it is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PrinterDao printerDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the re-check
    // under the lock stops two threads from both creating a DAO.
    if (_printerDao != null) {
      return _printerDao;
    } else {
      synchronized(this) {
        if(_printerDao == null) {
          _printerDao = new PrinterDao_Impl(this);
        }
        return _printerDao;
      }
    }
  }
}
